/*
 * Exposes the private position field of BoxStorageSlot through a getter that Mixin generates.
 */
package io.github.lorsara.CobblemonAutoTidyUpPC.mixin;

import com.cobblemon.mod.common.api.storage.pc.PCPosition;
import com.cobblemon.mod.common.client.gui.pc.BoxStorageSlot;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(BoxStorageSlot.class)
public interface BoxStorageSlotAccessor {
    @Accessor("position")
    PCPosition getPosition();
}
