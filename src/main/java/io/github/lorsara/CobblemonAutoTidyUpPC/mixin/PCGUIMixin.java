/*
 * Adds sort controls to the PC screen after its init runs: five buttons labelled S1 to S5, each
 * selecting a sort mode, and one button that switches between sorting all boxes and sorting only
 * the displayed box. Each click updates SortState, rebuilds sortedView through SortUtil when a
 * mode is on, and then runs the storage widget's setupStorageSlots so the slots are set up again
 * against the new state.
 */
package io.github.lorsara.CobblemonAutoTidyUpPC.mixin;

import com.cobblemon.mod.common.client.gui.pc.PCGUI;
import com.cobblemon.mod.common.client.gui.pc.StorageWidget;
import com.cobblemon.mod.common.client.storage.ClientPC;

import io.github.lorsara.CobblemonAutoTidyUpPC.SortState;
import io.github.lorsara.CobblemonAutoTidyUpPC.SortUtil;

import net.minecraft.class_2561;
import net.minecraft.class_4185;
import net.minecraft.class_7919;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(PCGUI.class)
public abstract class PCGUIMixin {
    @Inject(method = "init", at = @At("TAIL"))
    private void addSortButtons(CallbackInfo ci) {
        PCGUI gui = (PCGUI)(Object)this;
        ClientPC pc = ((PCGUIAccessor) gui).getPc();
        StorageWidget storageWidget = ((StorageWidgetAccessor)gui).getStorageWidget();

        // Takes a snapshot on every screen init, so baseOrder and originalPositions match the
        // boxes as they are at that moment.
        SortState.baseOrder = SortUtil.captureCurrentOrder(pc);

        // The buttons sit in a row starting at baseX, 20 apart and each 18 by 12, so S5 starts at
        // baseX + 80 and ends at baseX + 98; the mode button starts at baseX + 102.
        int baseX = (gui.field_22789 - 349) / 2 + 92;
        int baseY = (gui.field_22790 - 205) / 2 + 183;

        for (int i = 1; i <= 5; i++) {
            // Copied to a per-iteration local because the lambda can only capture effectively
            // final variables.
            int mode = i;
            var builder = class_4185.method_46430(class_2561.method_43470("S" + mode), btn -> {
                // Clicking the active mode turns sorting off. Clicking another mode first
                // recaptures baseOrder, then sets the mode, then calls refreshSortedView, which
                // reads sortMode.
                if (SortState.sortMode == mode) {
                    SortState.sortMode = 0;
                    SortState.sortedView.clear();
                    SortState.baseOrder = SortUtil.captureCurrentOrder(pc);
                } else {
                    SortState.baseOrder = SortUtil.captureCurrentOrder(pc);
                    SortState.sortMode = mode;
                    int currentBox = ((StorageWidgetBoxAccessor) storageWidget).getBox();
                    SortUtil.refreshSortedView(pc, currentBox);
                }
                ((StorageWidgetInvoker) storageWidget).invokeSetupStorageSlots();
            });
            class_4185 button = builder.method_46433(baseX + (i - 1) * 20, baseY)
                    .method_46437(18, 12)
                    .method_46436(class_7919.method_47407(class_2561.method_43470(switch (mode) {
                        case 1 -> "Sort A-Z";
                        case 2 -> "Sort by IVs";
                        case 3 -> "Sort by Dex";
                        case 4 -> "Sort by Sexe";
                        case 5 -> "Sort by Shiny";
                        default -> "Sort";
                    })))
                    .method_46431();

            ((ScreenAccessor) gui).invokeAddRenderableWidget(button);
        }

        class_4185 modeButton = class_4185.method_46430(
                class_2561.method_43470(SortState.sortCurrentBoxOnly ? "Actual box" : "All boxes"),
                btn -> {
                    SortState.sortCurrentBoxOnly = !SortState.sortCurrentBoxOnly;
                    btn.method_25355(class_2561.method_43470(SortState.sortCurrentBoxOnly ? "Actual box" : "All boxes"));
                    // With sorting off there is no view to rebuild; the new flag takes effect on
                    // the next mode click.
                    if (SortState.sortMode != 0) {
                        int currentBox = ((StorageWidgetBoxAccessor) storageWidget).getBox();
                        SortUtil.refreshSortedView(pc, currentBox);
                        ((StorageWidgetInvoker) storageWidget).invokeSetupStorageSlots();
                    }
                }
        ).method_46433(baseX + 100 + 2, baseY)
                .method_46437(60, 12)
                .method_46436(class_7919.method_47407(class_2561.method_43470("Change sorting mode")))
                .method_46431();

        ((ScreenAccessor) gui).invokeAddRenderableWidget(modeButton);
    }
}
