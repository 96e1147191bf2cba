// Stand-in for the host mod's PC box widget: the shown box's slots, 6 a row, and moving by two clicks.
package com.cobblemon.mod.common.client.gui.pc;

import com.cobblemon.mod.common.api.storage.pc.PCPosition;
import com.cobblemon.mod.common.client.storage.ClientPC;
import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_4185;

public class StorageWidget extends class_339 {
    static final int SLOT_SIZE = 25;
    private final ClientPC pc;
    private int box;
    private final List<BoxStorageSlot> slots = new ArrayList<>();
    private PCPosition selected;

    public StorageWidget(int x, int y, ClientPC pc) {
        super(x, y, 6 * SLOT_SIZE, 5 * SLOT_SIZE, class_2561.method_43470(""));
        this.pc = pc;
        setupStorageSlots();
    }

    /** Shows another box, as the screen's box arrows do. */
    public void setBox(int box) {
        this.box = box;
        setupStorageSlots();
    }

    private void setupStorageSlots() {
        slots.clear();
        for (int slot = 0; slot < 30; slot++) {
            slots.add(new BoxStorageSlot(x + slot % 6 * SLOT_SIZE, y + slot / 6 * SLOT_SIZE, this, pc, new PCPosition(box, slot)));
        }
    }

    /** A first click selects a slot holding a Pokémon; the next moves it to the clicked slot, swapping. */
    public void onStorageSlotClicked(class_4185 button) {
        PCPosition clicked = new PCPosition(box, slots.indexOf(button));
        if (selected == null) {
            if (((BoxStorageSlot) button).getPokemon() != null) {
                selected = clicked;
            }
            return;
        }
        Pokemon moving = pc.get(selected);
        pc.set(selected, pc.get(clicked));
        pc.set(clicked, moving);
        selected = null;
    }

    public PCPosition getSelected() {
        return selected;
    }

    public List<BoxStorageSlot> getSlots() {
        return slots;
    }

    @Override
    public void render(class_332 context, int mouseX, int mouseY, float delta) {
        super.render(context, mouseX, mouseY, delta);
        for (BoxStorageSlot slot : slots) {
            slot.render(context, mouseX, mouseY, delta);
        }
    }
}
