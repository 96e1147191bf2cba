/*
 * After the PC screen renders, and only while a sort mode is active, draws the previewed entry's
 * position as it was recorded before sorting, at half text scale.
 */
package io.github.lorsara.CobblemonAutoTidyUpPC.mixin;

import com.cobblemon.mod.common.client.gui.pc.PCGUI;
import com.cobblemon.mod.common.pokemon.Pokemon;

import io.github.lorsara.CobblemonAutoTidyUpPC.SortState;
import io.github.lorsara.CobblemonAutoTidyUpPC.SortUtil;
import io.github.lorsara.CobblemonAutoTidyUpPC.util.RenderHelperWrapper;

import net.minecraft.class_2561;
import net.minecraft.class_332;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(PCGUI.class)
public abstract class PCGUIOriginalPositionMixin {

    @Inject(method = "render", at = @At("TAIL"))
    private void renderOriginalPosition(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        PCGUI gui = (PCGUI) (Object) this;
        Pokemon preview = ((PCGUIAccessor) gui).getPreviewPokemon();
        if (SortState.sortMode == 0 || preview == null) return;

        int[] pos = SortUtil.getOriginalPosition(preview);
        // An entry that was not in the last snapshot has no stored position, so nothing is drawn.
        if(pos != null) {
            int x = (gui.field_22789 - 349) / 2 - 50;
            int y = (gui.field_22790 - 205) / 2;
            // Stored positions are zero-based, so {0, 4} is shown as Box 1 - Slot 5.
            class_2561 text = class_2561.method_43470("Box " + (pos[0] + 1) + " - Slot " + (pos[1] + 1));
            RenderHelperWrapper.publicDrawScaledText(context, text, x, y, false, 0.5f);
        }
    }
}
