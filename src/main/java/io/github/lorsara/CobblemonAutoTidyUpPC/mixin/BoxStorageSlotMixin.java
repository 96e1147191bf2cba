/*
 * Replaces the slot's Pokémon lookup: with sortMode 0 it reads the client PC at the slot's
 * position, otherwise it indexes SortState.sortedView by box, then by slot.
 */
package io.github.lorsara.CobblemonAutoTidyUpPC.mixin;

import com.cobblemon.mod.common.api.storage.pc.PCPosition;
import com.cobblemon.mod.common.client.gui.pc.BoxStorageSlot;
import com.cobblemon.mod.common.client.storage.ClientPC;
import com.cobblemon.mod.common.pokemon.Pokemon;

import io.github.lorsara.CobblemonAutoTidyUpPC.SortState;

import java.util.List;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(BoxStorageSlot.class)
public abstract class BoxStorageSlotMixin {

    /**
     * These shadows bind to the target slot's own position and pc fields.
     */
    @Shadow(remap = false) private PCPosition position;
    @Shadow(remap = false) private ClientPC pc;

    // While a sort mode is active, slots show the sorted view of their box instead of the real PC contents.
    @Overwrite(remap = false)
    public Pokemon getPokemon() {
        if (SortState.sortMode == 0) {
            return pc.get(this.position);
        }

        List<Pokemon> sortedList = SortState.sortedView.get(this.position.getBox());
        // A box absent from the view, or a slot beyond its list, shows as empty; with three sorted
        // Pokémon, slots 3 onward return null.
        if (sortedList == null || this.position.getSlot() >= sortedList.size()) {
            return null;
        }

        return sortedList.get(this.position.getSlot());
    }
}
