/*
 * Draws a 22 dp Material icon of a folder outline with a plus sign inside. The first invocation
 * builds an ImageVector from one filled path on a 256 by 256 viewport and stores it in
 * AppIcons.folderPlusCache, so later invocations skip the build. The path holds four closed
 * subpaths whose drawing directions, together with the NonZero fill rule, decide which areas are
 * filled and which stay hollow.
 */
package app.ui.files

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import com.galnemex.mikrotik.R

/**
 * The cached vector is shared by every call site. Any change to the path stays invisible until
 * AppIcons.folderPlusCache is reset.
 */
private object FolderPlusIconContent {
    /**
     * Emits one Icon, reading the cached vector first and building and storing it only when the
     * cache field is null.
     */
    @Composable
    operator fun invoke() {
        // The vector is built once and then reused from the cache.
        val vector =
            AppIcons.folderPlusCache
                ?: ImageVector
                    .Builder(
                        name = "FolderPlus",
                        defaultWidth = 24.dp,
                        defaultHeight = 24.dp,
                        viewportWidth = 256f,
                        viewportHeight = 256f,
                    ).apply {
                        // All four shapes go into a single path, so the fill rule sums their
                        // windings together; as separate addPath calls each shape would be filled
                        // solid.
                        addPath(
                            pathData =
                                PathBuilder()
                                    .apply {
                                        // Outer outline, traced counterclockwise on screen: left
                                        // along the top, up the tab's slope, down the left side,
                                        // along the bottom and back up the right side, spanning x
                                        // 26 to 230 and y 42 to 214.
                                        moveTo(216f, 74f)
                                        horizontalLineTo(130.49f)
                                        lineToRelative(-27.9f, -27.9f)
                                        arcToRelative(13.94f, 13.94f, 0f, false, false, -9.9f, -4.1f)
                                        horizontalLineTo(40f)
                                        arcTo(14f, 14f, 0f, false, false, 26f, 56f)
                                        verticalLineTo(200.62f)
                                        arcTo(13.39f, 13.39f, 0f, false, false, 39.38f, 214f)
                                        horizontalLineTo(216.89f)
                                        arcTo(13.12f, 13.12f, 0f, false, false, 230f, 200.89f)
                                        verticalLineTo(88f)
                                        arcTo(14f, 14f, 0f, false, false, 216f, 74f)
                                        close()
                                        // Tab interior, traced clockwise against the outer
                                        // outline, so its winding sums to zero and it stays empty,
                                        // leaving a 12-unit border around the tab.
                                        moveTo(40f, 54f)
                                        horizontalLineTo(92.69f)
                                        arcToRelative(2f, 2f, 0f, false, true, 1.41f, 0.59f)
                                        lineTo(113.51f, 74f)
                                        horizontalLineTo(38f)
                                        verticalLineTo(56f)
                                        arcTo(2f, 2f, 0f, false, true, 40f, 54f)
                                        close()
                                        // Body interior from x 38 to 218 and y 86 to 202, also
                                        // clockwise, which hollows the folder to a 12-unit
                                        // outline; at 22 dp that is 12 × 22 / 256 ≈ 1.03 dp.
                                        moveTo(218f, 200.89f)
                                        arcToRelative(1.11f, 1.11f, 0f, false, true, -1.11f, 1.11f)
                                        horizontalLineTo(39.38f)
                                        arcTo(1.4f, 1.4f, 0f, false, true, 38f, 200.62f)
                                        verticalLineTo(86f)
                                        horizontalLineTo(216f)
                                        arcToRelative(2f, 2f, 0f, false, true, 2f, 2f)
                                        close()
                                        // Plus sign centered at (128, 144) with two 12-unit bars
                                        // and round ends, reaching x 98 to 158 and y 114 to 174;
                                        // it runs clockwise inside the hollow, where winding is
                                        // zero, so it adds one and is filled.
                                        moveTo(158f, 144f)
                                        arcToRelative(6f, 6f, 0f, false, true, -6f, 6f)
                                        horizontalLineTo(134f)
                                        verticalLineToRelative(18f)
                                        arcToRelative(6f, 6f, 0f, false, true, -12f, 0f)
                                        verticalLineTo(150f)
                                        horizontalLineTo(104f)
                                        arcToRelative(6f, 6f, 0f, false, true, 0f, -12f)
                                        horizontalLineToRelative(18f)
                                        verticalLineTo(120f)
                                        arcToRelative(6f, 6f, 0f, false, true, 12f, 0f)
                                        verticalLineToRelative(18f)
                                        horizontalLineToRelative(18f)
                                        arcTo(6f, 6f, 0f, false, true, 158f, 144f)
                                        close()
                                    }.nodes,
                            fill = SolidColor(Color(0xFF000000)),
                            pathFillType = PathFillType.NonZero,
                        )
                    }.build()
                    .also { AppIcons.folderPlusCache = it }
        // Icon's default tint replaces the black fill with the current content color, and the size
        // modifier draws the 24 dp vector at 22 dp.
        Icon(
            imageVector = vector,
            contentDescription = stringResource(R.string.files_2),
            modifier = Modifier.size(22.dp),
        )
    }
}
