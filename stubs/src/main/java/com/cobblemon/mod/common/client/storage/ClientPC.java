// Stand-in for the host mod's client copy of the PC, filled by set as the server's sync does.
package com.cobblemon.mod.common.client.storage;

import com.cobblemon.mod.common.api.storage.pc.PCPosition;
import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.ArrayList;
import java.util.List;

public class ClientPC {
    private final List<ClientBox> boxes = new ArrayList<>();

    public ClientPC(int boxCount) {
        for (int i = 0; i < boxCount; i++) {
            boxes.add(new ClientBox());
        }
    }

    public List<ClientBox> getBoxes() {
        return boxes;
    }

    public Pokemon get(PCPosition position) {
        return boxes.get(position.getBox()).get(position.getSlot());
    }

    public void set(PCPosition position, Pokemon pokemon) {
        boxes.get(position.getBox()).set(position.getSlot(), pokemon);
    }
}
