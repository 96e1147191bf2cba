// Stand-in for the host mod's scaled text drawing: records the text on the context at that place and scale.
package com.cobblemon.mod.common.client.render

import net.minecraft.class_332
import net.minecraft.class_5481

fun drawScaledText(
    context: class_332,
    text: class_5481,
    x: Double,
    y: Double,
    scaleX: Float,
    scaleY: Float,
    opacity: Float,
    colour: Int,
    centered: Boolean,
    shadow: Boolean
) {
    context.texts.add(class_332.DrawnText(text.chars, x, y, scaleX))
}
