/*
 * Java-callable entry to SkeletonBox: the height arrives as a raw float and is wrapped with
 * Dp(height), so passing 24f draws a 24 dp box.
 */
@file:JvmName("AppDesignSystemKt")

package app.compose.lowered

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

// Java callers name app.ui.common's SkeletonBox by its lowered form, whose JVM name is mangled
// (it takes a Dp). This facade has the same lowered signature under a Java name; the Dp travels as
// its float value.

@Composable
@JvmName("SkeletonBox")
fun loweredSkeletonBox(height: Float, modifier: Modifier, shape: Shape) {
    app.ui.common.SkeletonBox(Dp(height), modifier, shape)
}
