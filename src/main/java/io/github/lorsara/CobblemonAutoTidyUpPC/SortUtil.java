/*
 * Builds a sorted view of the client PC and records its real layout. Sorting reads each box's live
 * slots through ClientBoxAccessor, orders them by the comparator that SortState.sortMode selects,
 * and stores one list per box index in SortState.sortedView; the live slots are not changed.
 * captureCurrentOrder records each entry's starting box and slot for getOriginalPosition, and
 * returns the per-box copy that is kept as SortState.baseOrder. applySortedOrder and restoreOrder
 * work differently: they swap entries inside the live slot lists to match a given order.
 */
package io.github.lorsara.CobblemonAutoTidyUpPC;

import com.cobblemon.mod.common.api.pokemon.stats.Stats;
import com.cobblemon.mod.common.api.storage.pc.PCPosition;
import com.cobblemon.mod.common.client.storage.ClientBox;
import com.cobblemon.mod.common.client.storage.ClientPC;
import com.cobblemon.mod.common.pokemon.Gender;
import com.cobblemon.mod.common.pokemon.Pokemon;

import io.github.lorsara.CobblemonAutoTidyUpPC.mixin.ClientBoxAccessor;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SortUtil {

    /**
     * Both paths clear and rebuild all of sortedView, and both read sortMode, so set the mode
     * before calling this.
     */
    public static void refreshSortedView(ClientPC pc, int currentBoxIndex) {
        if (SortState.sortCurrentBoxOnly) {
            refreshOnlyCurrentBox(pc, currentBoxIndex);
        } else {
            refreshAllBoxes(pc);
        }
    }

    /**
     * Pools every slot of every box, with empty slots as nulls, sorts the pool and deals it back
     * out in box order, so an entry can move to another box. Example: two 30-slot boxes give 60
     * entries; sorted entries 0 to 29 fill box 0 and entries 30 to 59 fill box 1.
     */
    private static void refreshAllBoxes(ClientPC pc) {
        SortState.sortedView.clear();
        List<ClientBox> boxes = pc.getBoxes();
        if (boxes.isEmpty()) return;

        // Every box is taken to have the same slot count as the first box.
        int slotsPerBox = ((ClientBoxAccessor) boxes.get(0)).getSlots().size();

        List<Pokemon> allPokemon = new ArrayList<>();
        for (ClientBox box : boxes) {
            allPokemon.addAll(((ClientBoxAccessor) box).getSlots());
        }

        // Every mode except 2 wraps its whole comparator in nullsLast, so empty slots sink to the
        // end; a mode outside 1 to 5 keeps the box order. Ties go to the higher total IVs: two
        // entries with equal keys and totals of 120 and 90 come out with 120 first.
        switch (SortState.sortMode) {
            // Names are compared with an English Collator, so the order follows its language rules
            // rather than raw character codes.
            case 1 -> allPokemon.sort(Comparator.nullsLast(Comparator.comparing(
                    (Pokemon p) -> p.getDisplayName().getString(),
                    Collator.getInstance(Locale.ENGLISH))
                    .thenComparing((p1, p2) -> Integer.compare(totalIVs(p2), totalIVs(p1)))
            ));
            // Empty slots score -1, so the descending compare puts them after any entry whose
            // total is 0 or more.
            case 2 -> allPokemon.sort((p1, p2) -> {
                int iv1 = p1 != null ? totalIVs(p1) : -1;
                int iv2 = p2 != null ? totalIVs(p2) : -1;
                return Integer.compare(iv2, iv1);
            });
            case 3 -> allPokemon.sort(Comparator.nullsLast(Comparator
                    .comparing((Pokemon p) -> p.getSpecies().getNationalPokedexNumber())
                    .thenComparing((p1, p2) -> Integer.compare(totalIVs(p2), totalIVs(p1)))
            ));
            case 4 -> allPokemon.sort(Comparator.nullsLast(Comparator
                    .comparing((Pokemon p) -> getGenderOrder(p.getGender()))
                    .thenComparing((p1, p2) -> Integer.compare(totalIVs(p2), totalIVs(p1)))
            ));
            // The key is !getShiny(), and false sorts before true, so shiny entries come first.
            case 5 -> allPokemon.sort(Comparator.nullsLast(Comparator
                    .comparing((Pokemon p) -> !p.getShiny())
                    .thenComparing((p1, p2) -> Integer.compare(totalIVs(p2), totalIVs(p1)))
            ));
        }

        // If the pool runs out before the last box is full, each remaining list is padded with
        // nulls so that every list has slotsPerBox entries.
        int boxCount = boxes.size();
        int totalSlots = boxCount * slotsPerBox;
        int index = 0;

        for(int boxIndex = 0; boxIndex < boxCount; boxIndex++) {
            List<Pokemon> boxSorted = new ArrayList<>();

            for(int i = 0; i < slotsPerBox; i++) {
                if (index < totalSlots && index < allPokemon.size()) {
                    boxSorted.add(allPokemon.get(index));
                    index++;
                } else {
                    boxSorted.add(null);
                }
            }
            SortState.sortedView.put(boxIndex, boxSorted);
        }
    }

    /**
     * Sorts only the box at currentBoxIndex, and only within that box. Every other box gets a copy
     * of its baseOrder list if one exists, or else a copy of its live slots, so ClientPCMixin
     * still finds a list for each box. An index outside the range sorts nothing.
     */
    private static void refreshOnlyCurrentBox(ClientPC pc, int currentBoxIndex) {
        SortState.sortedView.clear();
        List<ClientBox> boxes = pc.getBoxes();
        if (boxes.isEmpty()) return;

        int slotsPerBox = ((ClientBoxAccessor) boxes.get(0)).getSlots().size();

        for (int boxIndex = 0; boxIndex < boxes.size(); boxIndex++) {
            if (boxIndex == currentBoxIndex) {
                // Copied so the sort does not touch the live slot list.
                List<Pokemon> boxSlots = new ArrayList<>(((ClientBoxAccessor) boxes.get(boxIndex)).getSlots());

                switch (SortState.sortMode) {
                    case 1 -> boxSlots.sort(Comparator.nullsLast(Comparator.comparing(
                            (Pokemon p) -> p.getDisplayName().getString(),
                            Collator.getInstance(Locale.ENGLISH))
                            .thenComparing((p1, p2) -> Integer.compare(totalIVs(p2), totalIVs(p1)))
                    ));
                    case 2 -> boxSlots.sort((p1, p2) -> {
                        int iv1 = p1 != null ? totalIVs(p1) : -1;
                        int iv2 = p2 != null ? totalIVs(p2) : -1;
                        return Integer.compare(iv2, iv1);
                    });
                    case 3 -> boxSlots.sort(Comparator.nullsLast(Comparator
                            .comparing((Pokemon p) -> p.getSpecies().getNationalPokedexNumber())
                            .thenComparing((p1, p2) -> Integer.compare(totalIVs(p2), totalIVs(p1)))
                    ));
                    case 4 -> boxSlots.sort(Comparator.nullsLast(Comparator
                            .comparing((Pokemon p) -> getGenderOrder(p.getGender()))
                            .thenComparing((p1, p2) -> Integer.compare(totalIVs(p2), totalIVs(p1)))
                    ));
                    case 5 -> boxSlots.sort(Comparator.nullsLast(Comparator
                            .comparing((Pokemon p) -> !p.getShiny())
                            .thenComparing((p1, p2) -> Integer.compare(totalIVs(p2), totalIVs(p1)))
                    ));
                }

                SortState.sortedView.put(boxIndex, boxSlots);
            } else {
                if(SortState.baseOrder != null && SortState.baseOrder.containsKey(boxIndex)) {
                    List<Pokemon> original = new ArrayList<>(SortState.baseOrder.get(boxIndex));
                    SortState.sortedView.put(boxIndex, original);
                } else {
                    List<Pokemon> boxSlots = new ArrayList<>(((ClientBoxAccessor) boxes.get(boxIndex)).getSlots());
                    SortState.sortedView.put(boxIndex, boxSlots);
                }
            }
        }
    }

    /**
     * Sums the six stat IVs. The comparators call it only on non-null entries, because each one
     * checks for null first.
     */
    public static int totalIVs(Pokemon pokemon) {
        return pokemon.getIvs().getOrDefault(Stats.HP) +
                pokemon.getIvs().getOrDefault(Stats.ATTACK) +
                pokemon.getIvs().getOrDefault(Stats.DEFENCE) +
                pokemon.getIvs().getOrDefault(Stats.SPEED) +
                pokemon.getIvs().getOrDefault(Stats.SPECIAL_ATTACK) +
                pokemon.getIvs().getOrDefault(Stats.SPECIAL_DEFENCE);
    }

    /**
     * MALE gives 0, FEMALE gives 1, and anything else, including null, gives 2, so mode 4 lists
     * males, then females, then the rest.
     */
    private static int getGenderOrder(Gender gender) {
        if (gender == Gender.MALE) return 0;
        if (gender == Gender.FEMALE) return 1;
        return 2;
    }
    /**
     * Swaps entries in each box's live slots to match sortedView. When a slot holds the wrong
     * entry, indexOf (which uses equals) finds the desired entry in the same box and the two trade
     * places; a desired null trades with the first empty slot. If the desired entry is not in this
     * box, the slot stays as it is.
     */
    public static void applySortedOrder(ClientPC pc) {
        List<ClientBox> boxes = pc.getBoxes();
        for (int boxIndex = 0; boxIndex < boxes.size(); boxIndex++) {
            ClientBox box = boxes.get(boxIndex);
            List<Pokemon> slots = ((ClientBoxAccessor) box).getSlots();
            List<Pokemon> sortedOrder = SortState.sortedView.get(boxIndex);
            if (sortedOrder == null) continue;

            for (int slot = 0; slot < sortedOrder.size(); slot++) {
                Pokemon desired = sortedOrder.get(slot);
                Pokemon current = slots.get(slot);

                if ((desired == null && current != null) || (desired != null && !desired.equals(current))) {
                    int currentSlot = slots.indexOf(desired);
                    if (currentSlot != -1 && currentSlot != slot) {
                        slots.set(slot, desired);
                        slots.set(currentSlot, current);
                    }
                }
            }
        }
    }
    /**
     * Does the same swap walk toward originalOrder, except that slots meant to be empty are
     * skipped, so empty slots end up wherever the swaps leave them.
     */
    public static void restoreOrder(ClientPC pc, Map<Integer, List<Pokemon>> originalOrder) {
        List<ClientBox> boxes = pc.getBoxes();
        for (int boxIndex = 0; boxIndex < boxes.size(); boxIndex++) {
            ClientBox box = boxes.get(boxIndex);
            List<Pokemon> slots = ((ClientBoxAccessor) box).getSlots();
            List<Pokemon> targetOrder = originalOrder.get(boxIndex);
            if (targetOrder == null) continue;

            for (int slot = 0; slot < targetOrder.size(); slot++) {
                Pokemon desired = targetOrder.get(slot);
                if (desired == null) continue;

                Pokemon current = slots.get(slot);
                if (current == null || !desired.equals(current)) {
                    int currentSlot = slots.indexOf(desired);
                    if (currentSlot != -1 && currentSlot != slot) {
                        slots.set(slot, desired);
                        slots.set(currentSlot, current);
                    }
                }
            }
        }
    }
    /**
     * Returns a per-box copy of the live slots. It also replaces SortState.originalPositions with
     * the zero-based box and slot of each non-empty entry, keyed by UUID; for example, the third
     * slot of the first box becomes PCPosition(0, 2).
     */
    public static Map<Integer, List<Pokemon>> captureCurrentOrder(ClientPC pc) {
        Map<Integer, List<Pokemon>> order = new HashMap<>();
        List<ClientBox> boxes = pc.getBoxes();
        SortState.originalPositions.clear();
        for (int boxIndex = 0; boxIndex < boxes.size(); boxIndex++) {
            ClientBox box = boxes.get(boxIndex);
            List<Pokemon> slots = new ArrayList<>(((ClientBoxAccessor) box).getSlots());
            order.put(boxIndex, slots);
            for (int slotIndex = 0; slotIndex < slots.size(); slotIndex++) {
                Pokemon p = slots.get(slotIndex);
                if (p != null) {
                    PCPosition originalPos = new PCPosition(boxIndex, slotIndex);
                    SortState.originalPositions.put(p.getUuid(), originalPos);
                }
            }
        }
        return order;
    }
    /**
     * Returns {box, slot} from the last captureCurrentOrder call, or null if the UUID was not
     * recorded then.
     */
    public static int[] getOriginalPosition(Pokemon p) {
        PCPosition pos = SortState.originalPositions.get(p.getUuid());
        if (pos != null) {
            return new int[] { pos.getBox(), pos.getSlot() };
        }
        return null;
    }
}
