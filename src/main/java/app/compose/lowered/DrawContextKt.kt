/*
 * Sets a draw context's size from one packed long.
 */
@file:JvmName("DrawContextKt")

package app.compose.lowered

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawContext

// Java name for DrawContext's setSize-uvyYCjk; the Size travels as its packed long.

@JvmName("setSize_uvyYCjk")
fun loweredSetSize(context: DrawContext, size: Long) {
    // Width is in the high 32 bits and height in the low 32, as float bits; toInt keeps only the
    // low 32 bits, so the shift's sign fill doesn't matter.
    context.size = Size(Float.fromBits((size shr 32).toInt()), Float.fromBits(size.toInt()))
}
