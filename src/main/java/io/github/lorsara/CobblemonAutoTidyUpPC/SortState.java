/*
 * Static state shared by the sort code and the mixins: the active mode (0 off, 1 to 5 a sort), the
 * per-box display lists, the pre-sort snapshot with each entry's position by UUID, and the box
 * scope flag.
 */
package io.github.lorsara.CobblemonAutoTidyUpPC;

import com.cobblemon.mod.common.api.storage.pc.PCPosition;
import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class SortState {
    public static int sortMode = 0;
    public static final Map<Integer, List<Pokemon>> sortedView = new HashMap<>();
    public static Map<Integer, List<Pokemon>> baseOrder = null;
    public static Map<UUID, PCPosition> originalPositions = new HashMap<>();
    public static boolean sortCurrentBoxOnly = false; // false = sort all boxes, true = sort current box only
}
