/*
 * Redirects ClientPC.get to SortState.sortedView while a sort mode is active, so anything that
 * reads the PC through get sees the sorted layout while the boxes themselves stay unchanged.
 */
package io.github.lorsara.CobblemonAutoTidyUpPC.mixin;

import com.cobblemon.mod.common.api.storage.pc.PCPosition;
import com.cobblemon.mod.common.client.storage.ClientPC;
import com.cobblemon.mod.common.pokemon.Pokemon;

import io.github.lorsara.CobblemonAutoTidyUpPC.SortState;

import java.util.List;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ClientPC.class)
public abstract class ClientPCMixin {
    @Inject(method = "get", at = @At("HEAD"), cancellable = true, remap = false)
    public void onGet(PCPosition position, CallbackInfoReturnable<Pokemon> cir) {
        // In mode 0 it returns without setting a value, so the original get runs.
        if (SortState.sortMode == 0) return;

        List<Pokemon> sortedList = SortState.sortedView.get(position.getBox());
        // If the box is missing from sortedView or the slot is past the end of its list, get
        // returns null and that position shows as empty.
        if (sortedList != null && position.getSlot() < sortedList.size()) {
            cir.setReturnValue(sortedList.get(position.getSlot()));
        } else {
            cir.setReturnValue(null);
        }
    }
}
