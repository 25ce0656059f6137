/*
 * Provides a composable that shows a 16dp list-bullets icon: three horizontal bars with rounded
 * ends, each led by a round dot. The ImageVector is built once from path commands in a 256-by-256
 * viewport sized 24dp. It is then kept in AppIcons.listBulletsCache, so later compositions reuse
 * it instead of rebuilding the path.
 */
package ui.hotspot

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.ui.PathBuilderExtensions
import app.ui.PathBuilderFactory
import app.icons.AppIcons

/**
 * Material3 Icon tints with LocalContentColor by default, so the black fill set on the path does
 * not fix the colour shown.
 */
internal val ListBulletsIconLambda: @Composable () -> Unit = {
    // The vector is built on first use and cached in the shared holder.
    val icon: ImageVector = AppIcons.listBulletsCache ?: ImageVector.Builder("ListBullets", 24.0.dp, 24.0.dp, 256.0f, 256.0f).addPath(PathBuilderFactory.startAt(82.0f, 64.0f).apply {
        // Top bar: 6-unit arcs round both ends of a 12-unit-tall bar spanning y 58 to 70, reaching
        // from x 82 to x 222.
        arcToRelative(6.0f, 6.0f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 6.0f, -6.0f)
        lineTo(216.0f, 58.0f)
        arcToRelative(6.0f, 6.0f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 0.0f, 12.0f)
        lineTo(88.0f, 70.0f)
        arcTo(6.0f, 6.0f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 82.0f, 64.0f)
        PathBuilderExtensions.moveAndLineTo(this, 216.0f, 122.0f, 88.0f, 122.0f)
        // The middle and bottom bars repeat that shape at y 122 to 134 and y 186 to 198.
        this.arcToRelative(6.0f, 6.0f, 0.0f, false, false, 0.0f, 12.0f)
        this.lineTo(216.0f, 134.0f)
        this.arcToRelative(6.0f, 6.0f, 0.0f, false, false, 0.0f, -12.0f)
        PathBuilderExtensions.moveAndLineTo(this, 216.0f, 186.0f, 88.0f, 186.0f)
        this.arcToRelative(6.0f, 6.0f, 0.0f, false, false, 0.0f, 12.0f)
        this.lineTo(216.0f, 198.0f)
        this.arcToRelative(6.0f, 6.0f, 0.0f, false, false, 0.0f, -12.0f)
        this.close()
        // Each dot is a radius-10 circle drawn as a large and a small arc between two points on
        // it; this one is centred on (44, 64), level with the top bar.
        this.moveTo(44.0f, 54.0f)
        this.arcTo(10.0f, 10.0f, 0.0f, isMoreThanHalf = true, isPositiveArc = false, 54.0f, 64.0f)
        this.arcTo(10.0f, 10.0f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 44.0f, 54.0f)
        this.close()
        this.moveTo(44.0f, 182.0f)
        // The relative end (+10, +10) lands at (54, 192), which puts this dot's centre at (44,
        // 192), beside the bottom bar.
        this.arcToRelative(10.0f, 10.0f, 0.0f, isMoreThanHalf = true, isPositiveArc = false, 10.0f, 10.0f)
        this.arcTo(10.0f, 10.0f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 44.0f, 182.0f)
        this.close()
        this.moveTo(44.0f, 118.0f)
        // Centre (44, 128) lines this dot up with the middle bar, whose midline is y 128.
        this.arcToRelative(10.0f, 10.0f, 0.0f, isMoreThanHalf = true, isPositiveArc = false, 10.0f, 10.0f)
        this.arcTo(10.0f, 10.0f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 44.0f, 118.0f)
        this.close()
    }.nodes, PathFillType.NonZero, "", SolidColor(Color(0xFF000000)), 1.0f, null, 1.0f, 0.0f, StrokeCap.Butt, StrokeJoin.Miter, 4.0f).build().also { it -> AppIcons.listBulletsCache = it }
    Icon(imageVector = icon, contentDescription = null, modifier = Modifier.size(16.dp))
}
