/*
 * Makes narrationPriority return class_6379.class_6380.field_33784 at once for any class_4185
 * whose message text is exactly S1 to S5, which are the sort button labels; all other widgets run
 * the normal method.
 */
package io.github.lorsara.CobblemonAutoTidyUpPC.mixin;

import net.minecraft.class_2561;
import net.minecraft.class_339;
import net.minecraft.class_4185;
import net.minecraft.class_6379;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_339.class)
public abstract class AbstractWidgetMixin {
    @Inject(method = "narrationPriority", at = @At("HEAD"), cancellable = true)
    private void onNarrationPriority(CallbackInfoReturnable<class_6379.class_6380> cir) {
        if ((Object)this instanceof class_4185 button) {
            class_2561 msg = button.method_25369();
            if (msg != null) {
                String txt = msg.getString();
                // The pattern is anchored at both ends, so S0, S6 and S12 do not match.
                if (txt.matches("^S[1-5]$")) {
                    cir.setReturnValue(class_6379.class_6380.field_33784);
                    cir.cancel();
                }
            }
        }
    }
}
