/*
 * Groups five Paint objects so drawing code passes one value instead of five.
 */
package app.export

import android.graphics.Paint

data class PaintSet(
    val title: Paint,
    val username: Paint,
    val password: Paint,
    val info: Paint,
    val border: Paint
)
