// Stand-in for the host mod's PC screen: the box widget in a centred 349 by 205 panel, and the preview.
package com.cobblemon.mod.common.client.gui.pc;

import com.cobblemon.mod.common.client.storage.ClientPC;
import com.cobblemon.mod.common.pokemon.Pokemon;

import net.minecraft.class_332;
import net.minecraft.class_437;

public class PCGUI extends class_437 {
    private final ClientPC pc;
    private StorageWidget storageWidget;
    private Pokemon previewPokemon;

    public PCGUI(ClientPC pc) {
        this.pc = pc;
    }

    @Override
    protected void init() {
        storageWidget = addRenderableWidget(new StorageWidget((field_22789 - 349) / 2 + 85, (field_22790 - 205) / 2 + 27, pc));
    }

    /**
     * Only records the hovered slot's Pokémon as preview; Cobblemon's PC screen also draws its
     * panel and the preview model.
     */
    @Override
    public void render(class_332 context, int mouseX, int mouseY, float delta) {
        super.render(context, mouseX, mouseY, delta);
        Pokemon hovered = null;
        for (BoxStorageSlot slot : storageWidget.getSlots()) {
            if (slot.isHovered()) {
                hovered = slot.getPokemon();
            }
        }
        setPreviewPokemon(hovered);
    }

    private void setPreviewPokemon(Pokemon pokemon) {
        previewPokemon = pokemon;
    }
}
