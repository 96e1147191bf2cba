/*
 * Lets callers invoke class_437's addRenderableWidget, which PCGUIMixin uses to add its buttons to
 * the PC screen.
 */
package io.github.lorsara.CobblemonAutoTidyUpPC.mixin;

import net.minecraft.class_364;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_437.class)
public interface ScreenAccessor {
    @Invoker("addRenderableWidget")
    <T extends class_364> T invokeAddRenderableWidget(T widget);
}
