/*
 * Reads StorageWidget's box field, which is passed to refreshSortedView as the current box index.
 */
package io.github.lorsara.CobblemonAutoTidyUpPC.mixin;

import com.cobblemon.mod.common.client.gui.pc.StorageWidget;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(StorageWidget.class)
public interface StorageWidgetBoxAccessor {
    @Accessor("box")
    int getBox();
}
