/*
 * Draws a text component through Cobblemon's drawScaledText, passing the one scale for both axes
 * and fixing colour, opacity and shadow, so callers choose only position, centering and size.
 */
@file:JvmName("RenderHelperWrapper")

package io.github.lorsara.CobblemonAutoTidyUpPC.util

import com.cobblemon.mod.common.client.render.drawScaledText
import net.minecraft.class_2561
import net.minecraft.class_332

/**
 * 렌더 도우미 래퍼
 */
fun publicDrawScaledText(
    context: class_332,
    text: class_2561,
    x: Double,
    y: Double,
    centered: Boolean,
    scale: Float
) {
    // The !! throws a NullPointerException if this call returns null, so nothing is drawn in that
    // case.
    val orderedText = text.method_30937()!!
    // 불투명도 1, 흰색, 그림자 없음
    drawScaledText(
        context,
        orderedText,
        x,
        y,
        scale,
        scale,
        1.0F,
        0xFFFFFF,
        centered,
        false
    )
}
