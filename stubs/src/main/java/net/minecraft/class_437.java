// Stand-in for Minecraft's screen (intermediary class_437): size, widgets, init and render.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    public int field_22789;
    public int field_22790;
    private final List<class_364> widgets = new ArrayList<>();

    /**
     * Takes no client, unlike Minecraft's screen, whose init also stores the client and its text
     * renderer.
     */
    public void init(int width, int height) {
        field_22789 = width;
        field_22790 = height;
        widgets.clear();
        init();
    }

    protected void init() {
    }

    public void render(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_364 widget : widgets) {
            if (widget instanceof class_339 drawable) {
                drawable.render(context, mouseX, mouseY, delta);
            }
        }
    }

    protected <T extends class_364> T addRenderableWidget(T widget) {
        widgets.add(widget);
        return widget;
    }

    public List<class_364> children() {
        return widgets;
    }
}
