// Stand-in for Minecraft's clickable widget (intermediary class_339): bounds, message, hover state.
package net.minecraft;

public abstract class class_339 implements class_364, class_6379 {
    public final int x;
    public final int y;
    public final int width;
    public final int height;
    private class_2561 message;
    private boolean hovered;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public class_2561 method_25369() {
        return message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public void render(class_332 context, int mouseX, int mouseY, float delta) {
        // Only updates the hover flag and draws nothing, unlike Minecraft's widget, whose render
        // also draws it.
        hovered = mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public boolean isHovered() {
        return hovered;
    }

    @Override
    public class_6380 narrationPriority() {
        return hovered ? class_6380.HOVERED : class_6380.field_33784;
    }
}
