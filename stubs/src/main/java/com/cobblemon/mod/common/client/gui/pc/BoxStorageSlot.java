// Stand-in for the host mod's PC slot button: shows the Pokémon at its position.
package com.cobblemon.mod.common.client.gui.pc;

import com.cobblemon.mod.common.api.storage.pc.PCPosition;
import com.cobblemon.mod.common.client.storage.ClientPC;
import com.cobblemon.mod.common.pokemon.Pokemon;

import net.minecraft.class_2561;
import net.minecraft.class_4185;

public class BoxStorageSlot extends class_4185 {
    private PCPosition position;
    private ClientPC pc;

    public BoxStorageSlot(int x, int y, StorageWidget parent, ClientPC pc, PCPosition position) {
        super(x, y, StorageWidget.SLOT_SIZE, StorageWidget.SLOT_SIZE, class_2561.method_43470(""), parent::onStorageSlotClicked);
        this.pc = pc;
        this.position = position;
    }

    public Pokemon getPokemon() {
        return pc.get(position);
    }
}
