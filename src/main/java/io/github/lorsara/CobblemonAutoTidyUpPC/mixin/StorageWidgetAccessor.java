/*
 * Reads PCGUI's storageWidget field, so the sort buttons can reach the PC screen's StorageWidget.
 */
package io.github.lorsara.CobblemonAutoTidyUpPC.mixin;

import com.cobblemon.mod.common.client.gui.pc.PCGUI;
import com.cobblemon.mod.common.client.gui.pc.StorageWidget;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(PCGUI.class)
public interface StorageWidgetAccessor {
    @Accessor("storageWidget")
    StorageWidget getStorageWidget();
}
