/*
 * Drives the mod's PC sorting end to end. Each test fills a two-box client PC, opens the PC screen
 * and presses the buttons the mod adds. It then compares what the slots display (shown, through
 * each slot's getPokemon) or what the boxes really hold (live, through ClientBoxAccessor) with
 * 30-slot lists built by slots. SortState keeps its values in static fields that survive between
 * tests, so openPC resets its mode, scope, views and recorded positions before the PC is filled.
 * The screen is opened only after filling, since opening records the base order that later views
 * and restores use.
 */
package io.github.lorsara.CobblemonAutoTidyUpPC;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.cobblemon.mod.common.api.storage.pc.PCPosition;
import com.cobblemon.mod.common.client.gui.pc.BoxStorageSlot;
import com.cobblemon.mod.common.client.gui.pc.PCGUI;
import com.cobblemon.mod.common.client.gui.pc.StorageWidget;
import com.cobblemon.mod.common.client.storage.ClientPC;
import com.cobblemon.mod.common.pokemon.Gender;
import com.cobblemon.mod.common.pokemon.IVs;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.Species;

import io.github.lorsara.CobblemonAutoTidyUpPC.mixin.ClientBoxAccessor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_6379;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Runs under the loader stand-in, so the mod's mixins are applied to the PC screen as in the game. */
class PCSortTest {
    /**
     * pikaA and pikaB share name, dex number and gender and differ only in IVs (10 against 20). In
     * every expected order below pikaB comes first, which shows ties being broken by higher IVs.
     */
    private final Pokemon pikaA = mon("Pikachu", 25, Gender.MALE, false, 10);
    private final Pokemon eevee = mon("Eevee", 133, Gender.GENDERLESS, false, 15);
    private final Pokemon abra = mon("Abra", 63, Gender.FEMALE, true, 5);
    private final Pokemon pikaB = mon("Pikachu", 25, Gender.MALE, false, 20);
    private final Pokemon bulba = mon("Bulbasaur", 1, Gender.FEMALE, true, 17);
    private final Pokemon zubat = mon("Zubat", 41, Gender.MALE, false, 12);
    /**
     * Two boxes of 30 slots, so valid positions are boxes 0 and 1, slots 0 to 29.
     */
    private final ClientPC pc = new ClientPC(2);
    private PCGUI gui;
    private StorageWidget storage;

    /**
     * All six IVs get the same value, so the IV order of these Pokémon follows the last argument:
     * pikaB 20, bulba 17, eevee 15, zubat 12, pikaA 10, abra 5.
     */
    private static Pokemon mon(String name, int dex, Gender gender, boolean shiny, int iv) {
        return new Pokemon(new Species(name, dex), gender, shiny, new IVs(iv, iv, iv, iv, iv, iv));
    }

    /**
     * Pads the given Pokémon with nulls to a full box of 30: slots(abra) is abra followed by 29
     * nulls, and slots() is an empty box. More than 30 arguments make the count negative, and
     * nCopies throws.
     */
    private static List<Pokemon> slots(Pokemon... first) {
        List<Pokemon> slots = new ArrayList<>(Arrays.asList(first));
        slots.addAll(Collections.nCopies(30 - first.length, null));
        return slots;
    }

    @BeforeEach
    void openPC() {
        SortState.sortMode = 0;
        SortState.sortedView.clear();
        SortState.baseOrder = null;
        SortState.originalPositions.clear();
        SortState.sortCurrentBoxOnly = false;
        // Box 0 holds pikaA, eevee, abra and pikaB at slots 0, 2, 3 and 5, and box 1 holds bulba
        // at 1 and zubat at 4. The gaps let the tests see sorted views pack entries from slot 0.
        pc.set(new PCPosition(0, 0), pikaA);
        pc.set(new PCPosition(0, 2), eevee);
        pc.set(new PCPosition(0, 3), abra);
        pc.set(new PCPosition(0, 5), pikaB);
        pc.set(new PCPosition(1, 1), bulba);
        pc.set(new PCPosition(1, 4), zubat);
        gui = new PCGUI(pc);
        gui.init(480, 270);
        // The box widget is the first child, and the mod's six buttons follow it at indices 1 to
        // 6.
        storage = (StorageWidget) gui.children().get(0);
    }

    /**
     * Looks a button up by its current label and throws if none has it. The scope toggle's label
     * changes from "All boxes" to "Actual box" when pressed.
     */
    private class_4185 button(String label) {
        return gui.children().stream().filter(c -> c instanceof class_4185 b && b.method_25369().getString().equals(label))
                .map(c -> (class_4185) c).findFirst().orElseThrow();
    }

    /**
     * Switches the widget to the box and rebuilds its slots first, so the result is what that box
     * displays. The widget stays on that box afterwards.
     */
    private List<Pokemon> shown(int box) {
        storage.setBox(box);
        return storage.getSlots().stream().map(BoxStorageSlot::getPokemon).toList();
    }

    /**
     * Reads the box's real slot list, which the sorted view leaves unchanged.
     */
    private List<Pokemon> live(int box) {
        return ((ClientBoxAccessor) pc.getBoxes().get(box)).getSlots();
    }

    /**
     * In the default all-boxes scope every Pokémon in the PC is gathered, sorted, into box 0 from
     * slot 0, and box 1 displays as empty.
     */
    private void assertSortedAll(String label, Pokemon... expected) {
        button(label).onPress();
        assertEquals(slots(expected), shown(0));
        assertEquals(slots(), shown(1));
    }

    @Test
    void openingCapturesOrderAndAddsButtons() {
        List<String> labels = new ArrayList<>();
        // Reads each added button as "label: tooltip".
        for (Object child : gui.children().subList(1, 7)) {
            class_4185 b = (class_4185) child;
            labels.add(b.method_25369().getString() + ": " + b.getTooltip().message().getString());
        }
        assertEquals(List.of("S1: Sort A-Z", "S2: Sort by IVs", "S3: Sort by Dex", "S4: Sort by Sexe", "S5: Sort by Shiny",
                "All boxes: Change sorting mode"), labels);
        // Opening the screen recorded each box's slot list as it stood, keyed by box index.
        assertEquals(Map.of(0, live(0), 1, live(1)), SortState.baseOrder);
        // zubat was placed at box 1 slot 4, so its recorded original position is {1, 4}.
        assertEquals(List.of(1, 4), Arrays.stream(SortUtil.getOriginalPosition(zubat)).boxed().toList());
        // A Pokémon never placed in the PC has no recorded position, even though its species
        // matches abra's.
        assertNull(SortUtil.getOriginalPosition(mon("Abra", 63, Gender.MALE, false, 1)));
    }

    @Test
    void sortByName() {
        assertSortedAll("S1", abra, bulba, eevee, pikaB, pikaA, zubat);
        // Sorting only changes the display: box 1 still really holds bulba at slot 1 and zubat at
        // slot 4.
        assertEquals(slots(null, bulba, null, null, zubat), live(1));
    }

    @Test
    void sortByIVs() {
        assertSortedAll("S2", pikaB, bulba, eevee, zubat, pikaA, abra);
    }

    @Test
    void sortByDex() {
        assertSortedAll("S3", bulba, pikaB, pikaA, zubat, abra, eevee);
    }

    @Test
    void sortByGender() {
        assertSortedAll("S4", pikaB, zubat, pikaA, bulba, abra, eevee);
    }

    @Test
    void sortByShiny() {
        assertSortedAll("S5", bulba, abra, pikaB, eevee, zubat, pikaA);
    }

    @Test
    void pressingActiveModeAgainUnsorts() {
        button("S1").onPress();
        // Pressing the active mode's button a second time turns sorting off, so box 0 shows its
        // real layout, gaps included.
        button("S1").onPress();
        assertEquals(slots(pikaA, null, eevee, abra, null, pikaB), shown(0));
    }

    @Test
    void scopeToggleSortsOnlyShownBoxAndResorts() {
        // Switches to current-box scope, and the same button then carries the label "Actual box".
        button("All boxes").onPress();
        assertEquals("Actual box", button("Actual box").method_25369().getString());
        button("S1").onPress();
        pc.set(new PCPosition(1, 0), eevee);
        // Box 1 was not the shown box when S1 was pressed, so it keeps its earlier order and does
        // not show the eevee added afterwards.
        assertEquals(slots(null, bulba, null, null, zubat), shown(1));
        // Box 0 holds only its own four Pokémon, sorted by name and packed from slot 0.
        assertEquals(slots(abra, eevee, pikaB, pikaA), shown(0));
        // Switching back to all-boxes scope resorts at once from the PC as it now is. eevee
        // therefore appears twice, from box 0 slot 2 and from box 1 slot 0.
        button("Actual box").onPress();
        assertEquals(slots(abra, bulba, eevee, eevee, pikaB, pikaA, zubat), shown(0));
    }

    @Test
    void nameOrderIsTheSameInBothScopes() {
        Pokemon accentFirst = mon("Flabébe", 669, Gender.FEMALE, false, 9);
        Pokemon accentLast = mon("Flabebé", 669, Gender.FEMALE, false, 8);
        pc.set(new PCPosition(1, 0), accentFirst);
        pc.set(new PCPosition(1, 2), accentLast);
        button("S1").onPress();
        // The two names differ only in where the accent sits. "Flabebé" comes first although its
        // IVs are lower (8 against 9), so the names decide the order, not the IV tie-break.
        assertEquals(List.of(accentLast, accentFirst), shown(0).subList(3, 5));
        // Turns sorting off, shows box 1, switches to current-box scope and sorts again. Only box
        // 1 is then sorted, and it must give the same relative order.
        button("S1").onPress();
        storage.setBox(1);
        button("All boxes").onPress();
        button("S1").onPress();
        assertEquals(slots(bulba, accentLast, accentFirst, zubat), shown(1));
    }

    @Test
    void slotClicksBlockedWhileSorted() {
        button("S2").onPress();
        // While a sort is active, a slot click selects nothing.
        storage.getSlots().get(0).onPress();
        assertNull(storage.getSelected());
        button("S2").onPress();
        // With sorting off, the first click selects slot 0 and the second moves pikaA into slot 1,
        // swapping it with the empty slot.
        storage.getSlots().get(0).onPress();
        assertEquals(new PCPosition(0, 0), storage.getSelected());
        storage.getSlots().get(1).onPress();
        assertEquals(slots(null, pikaA, eevee, abra, null, pikaB), live(0));
    }

    /**
     * Renders the screen with the mouse one pixel inside slot 0, so that slot is hovered, and
     * returns the texts drawn.
     */
    private List<class_332.DrawnText> hoverFirstSlot() {
        class_332 context = new class_332();
        BoxStorageSlot slot = storage.getSlots().get(0);
        gui.render(context, slot.x + 1, slot.y + 1, 0);
        return context.texts;
    }

    @Test
    void hoverDrawsOriginalPositionWhileSorted() {
        assertEquals(List.of(), hoverFirstSlot());
        button("S1").onPress();
        // Sorted by name, slot 0 shows abra. Its original position, box 0 slot 3, is drawn counted
        // from 1.
        assertEquals(List.of(new class_332.DrawnText("Box 1 - Slot 4", 15, 32, 0.5f)), hoverFirstSlot());
    }

    @Test
    void sortButtonsStayQuietWhenHovered() {
        class_4185 s1 = button("S1");
        // An ordinary button, with a label the mod does not use, built at S1's place for
        // comparison.
        class_4185 s6 = class_4185.method_46430(class_2561.method_43470("S6"), b -> { }).method_46433(s1.x, s1.y).method_46431();
        for (class_4185 b : List.of(s1, s6, button("All boxes"))) {
            b.render(new class_332(), b.x + 1, b.y + 1, 0);
        }
        // Once hovered, S1 reports a narration priority other than HOVERED, while the plain button
        // and the scope toggle report HOVERED.
        assertEquals(class_6379.class_6380.field_33784, s1.narrationPriority());
        assertEquals(class_6379.class_6380.HOVERED, s6.narrationPriority());
        assertEquals(class_6379.class_6380.HOVERED, button("All boxes").narrationPriority());
    }

    @Test
    void applyAndRestoreReorderRealSlots() {
        // Current-box scope sorts box 0 alone, so its view can be written back to its own real
        // slots.
        button("All boxes").onPress();
        button("S1").onPress();
        SortUtil.applySortedOrder(pc);
        assertEquals(SortState.sortedView.get(0), live(0));
        // Restoring from the order recorded at opening puts each Pokémon back at its first slot.
        SortUtil.restoreOrder(pc, SortState.baseOrder);
        assertEquals(slots(pikaA, null, eevee, abra, null, pikaB), live(0));
    }

    @Test
    void currentBoxScopeBreaksTiesByIVsInEveryMode() {
        // Sets scope and mode directly and builds box 0's view with refreshSortedView, without the
        // buttons. expected holds one list per mode, 1 to 5, read at index mode - 1.
        SortState.sortCurrentBoxOnly = true;
        List<List<Pokemon>> expected = List.of(slots(abra, eevee, pikaB, pikaA), slots(pikaB, eevee, pikaA, abra),
                slots(pikaB, pikaA, abra, eevee), slots(pikaB, pikaA, abra, eevee), slots(abra, pikaB, eevee, pikaA));
        for (int mode = 1; mode <= 5; mode++) {
            SortState.sortMode = mode;
            SortUtil.refreshSortedView(pc, 0);
            assertEquals(expected.get(mode - 1), SortState.sortedView.get(0), "mode " + mode);
        }
    }

    @Test
    void outsideSortedViewReadsEmpty() {
        button("S1").onPress();
        // With sorting on, reading box 2 of this two-box PC, or slot 30, gives null instead of
        // failing.
        assertNull(pc.get(new PCPosition(2, 0)));
        assertNull(pc.get(new PCPosition(0, 30)));
        assertEquals(slots(), shown(2));
    }

    @Test
    void currentBoxScopeFallsBackToLiveSlotsWithoutCapture() {
        SortState.sortCurrentBoxOnly = true;
        SortState.sortMode = 1;
        // With no recorded base order, boxes other than the current one fall back to their live
        // slots. Box 1 therefore shows the eevee added at slot 0, in place and unsorted.
        SortState.baseOrder = null;
        pc.set(new PCPosition(1, 0), eevee);
        SortUtil.refreshSortedView(pc, 0);
        assertEquals(slots(eevee, bulba, null, null, zubat), SortState.sortedView.get(1));
    }

    @Test
    void applyLeavesSlotsOfOtherBoxesAndRestoreSkipsEmptyTargets() {
        button("S1").onPress();
        // Box 0's all-boxes view holds all six, but applying it leaves out bulba and zubat, which
        // live in box 1. Their sorted slots 1 and 5 end empty, while abra, eevee, pikaB and pikaA
        // take slots 0, 2, 3 and 4.
        SortUtil.applySortedOrder(pc);
        assertEquals(slots(abra, null, eevee, pikaB, pikaA), live(0));
        // A restore map whose list for box 0 is all null changes nothing, because empty targets
        // are skipped.
        SortUtil.restoreOrder(pc, Map.of(0, slots()));
        assertEquals(slots(abra, null, eevee, pikaB, pikaA), live(0));
    }
}
