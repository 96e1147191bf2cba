/*
 * Lets code call StorageWidget's setupStorageSlots through invokeSetupStorageSlots by casting a
 * StorageWidget to this interface.
 */
package io.github.lorsara.CobblemonAutoTidyUpPC.mixin;

import com.cobblemon.mod.common.client.gui.pc.StorageWidget;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(StorageWidget.class)
public interface StorageWidgetInvoker {
    @Invoker("setupStorageSlots")
    void invokeSetupStorageSlots();
}
