// Stand-in for Minecraft's narratable element (intermediary class_6379) and its narration priority.
package net.minecraft;

public interface class_6379 {
    /** field_33784 is the lowest priority: nothing to narrate. */
    enum class_6380 { field_33784, HOVERED, FOCUSED }

    class_6380 narrationPriority();
}
