// The example that plays the game's part: fills a PC from a file, opens the PC screen and performs each
// further argument as a player would, printing the screen after each.
package example;

import com.cobblemon.mod.common.api.storage.pc.PCPosition;
import com.cobblemon.mod.common.client.gui.pc.BoxStorageSlot;
import com.cobblemon.mod.common.client.gui.pc.PCGUI;
import com.cobblemon.mod.common.client.gui.pc.StorageWidget;
import com.cobblemon.mod.common.client.storage.ClientPC;
import com.cobblemon.mod.common.pokemon.Gender;
import com.cobblemon.mod.common.pokemon.IVs;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.Species;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_4185;

public class PCExample {
    /** Each line: box slot name dex gender shiny hp atk def spa spd spe, box and slot counted from 1. */
    public static void main(String[] args) throws Exception {
        List<String[]> lines = new ArrayList<>();
        for (String line : Files.readAllLines(Path.of(args[0]))) {
            if (!line.isBlank()) {
                lines.add(line.trim().split("\\s+"));
            }
        }
        int boxes = lines.stream().mapToInt(fields -> Integer.parseInt(fields[0])).max().orElse(1);
        ClientPC pc = new ClientPC(boxes);
        for (String[] f : lines) {
            int[] ivs = new int[6];
            for (int i = 0; i < 6; i++) {
                ivs[i] = Integer.parseInt(f[6 + i]);
            }
            Pokemon pokemon = new Pokemon(new Species(f[2], Integer.parseInt(f[3])), Gender.valueOf(f[4].toUpperCase()),
                    Boolean.parseBoolean(f[5]), new IVs(ivs));
            pc.set(new PCPosition(Integer.parseInt(f[0]) - 1, Integer.parseInt(f[1]) - 1), pokemon);
        }

        PCGUI gui = new PCGUI(pc);
        gui.init(480, 270);
        StorageWidget storage = (StorageWidget) gui.children().get(0);
        int box = 1;
        int mouseX = -1;
        int mouseY = -1;
        Pattern numbered = Pattern.compile("(box|hover|click)=(\\d{1,4})");
        for (int a = 0; a < args.length; a++) {
            String action = a == 0 ? "open " + args[0] : args[a];
            Matcher m = numbered.matcher(action);
            int n = m.matches() ? Integer.parseInt(m.group(2)) : 0;
            class_4185 target = null;
            if (m.matches() && m.group(1).equals("box") && n >= 1 && n <= boxes) {
                box = n;
                storage.setBox(box - 1);
            } else if (m.matches() && !m.group(1).equals("box") && n >= 1 && n <= 30) {
                target = storage.getSlots().get(n - 1);
            } else if (a > 0) {
                for (class_364 child : gui.children()) {
                    if (child instanceof class_4185 button && button.method_25369().getString().equals(action)) {
                        target = button;
                    }
                }
                if (target == null) {
                    System.out.println("> " + action + ": nothing on the screen is named so");
                    continue;
                }
            }
            if (target != null) {
                mouseX = target.x + target.width / 2;
                mouseY = target.y + target.height / 2;
                if (!action.startsWith("hover=")) {
                    target.onPress();
                }
            }
            class_332 context = new class_332();
            gui.render(context, mouseX, mouseY, 0);
            print(action, box, gui, storage, context);
        }
    }

    private static void print(String action, int box, PCGUI gui, StorageWidget storage, class_332 context) {
        System.out.println("> " + action + "\nBox " + box + ":");
        List<BoxStorageSlot> slots = storage.getSlots();
        for (int row = 0; row < 5; row++) {
            StringBuilder line = new StringBuilder();
            for (int col = 0; col < 6; col++) {
                Pokemon pokemon = slots.get(row * 6 + col).getPokemon();
                line.append(String.format("%-12s", pokemon == null ? "-" : pokemon.getDisplayName().getString()));
            }
            System.out.println("  " + line.toString().stripTrailing());
        }
        for (class_364 child : gui.children()) {
            if (child instanceof class_4185 button) {
                System.out.println("button [" + button.method_25369().getString() + "] tooltip: "
                        + button.getTooltip().message().getString());
            }
        }
        PCPosition selected = storage.getSelected();
        if (selected != null) {
            System.out.println("selected: Box " + (selected.getBox() + 1) + " - Slot " + (selected.getSlot() + 1));
        }
        for (class_332.DrawnText text : context.texts) {
            System.out.println("drawn: " + text);
        }
    }
}
