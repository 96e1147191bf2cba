// Stand-in for the host mod's client copy of a PC box: 30 slots, null where empty.
package com.cobblemon.mod.common.client.storage;

import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ClientBox {
    private final List<Pokemon> slots = new ArrayList<>(Collections.nCopies(30, null));

    Pokemon get(int slot) {
        return slots.get(slot);
    }

    void set(int slot, Pokemon pokemon) {
        slots.set(slot, pokemon);
    }
}
