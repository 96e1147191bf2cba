// Stand-in for Minecraft's screen child element (intermediary class_364).
package net.minecraft;

public interface class_364 {
}
