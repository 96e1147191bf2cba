// Stand-in for the host mod's PC position: box and slot, both 0-based.
package com.cobblemon.mod.common.api.storage.pc;

public record PCPosition(int box, int slot) {
    public int getBox() {
        return box;
    }

    public int getSlot() {
        return slot;
    }
}
