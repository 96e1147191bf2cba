// Stand-in for Minecraft's draw context (intermediary class_332): records each text drawn in place of a renderer.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public record DrawnText(String chars, double x, double y, float scale) {
    }

    public final List<DrawnText> texts = new ArrayList<>();
}
