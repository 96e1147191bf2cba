/*
 * Cancels the storage widget's slot-click handler before it runs whenever a sort mode is active,
 * because the slots then show sortedView while the boxes keep their own order.
 */
package io.github.lorsara.CobblemonAutoTidyUpPC.mixin;

import com.cobblemon.mod.common.client.gui.pc.StorageWidget;

import io.github.lorsara.CobblemonAutoTidyUpPC.SortState;

import net.minecraft.class_4185;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(StorageWidget.class)
public abstract class StorageWidgetClickMixin {

    @Inject(method = "onStorageSlotClicked", at = @At("HEAD"), cancellable = true)
    private void onSlotClicked(class_4185 button, CallbackInfo ci) {
        if (SortState.sortMode != 0) {
            ci.cancel();
        }
    }
}
