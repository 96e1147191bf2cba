/*
 * Gives direct access to a ClientBox's slots list, which SortUtil reads, copies and swaps entries
 * in.
 */
package io.github.lorsara.CobblemonAutoTidyUpPC.mixin;

import com.cobblemon.mod.common.client.storage.ClientBox;
import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.List;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(ClientBox.class)
public interface ClientBoxAccessor {
    @Accessor("slots")
    List<Pokemon> getSlots();
}
