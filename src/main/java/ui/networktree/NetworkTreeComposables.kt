/*
 * Supplies the Compose content lambdas for the network tree screens. Each field is a ready-made
 * composable that draws one label through stringResource or one icon from AppIcons, so a caller
 * passes the field into a slot instead of writing the lambda inline. Because they are fields of an
 * object, each lambda is created once and every caller shares it. The zoom-in and fit-all icons
 * are built from path data on first composition and stored in mutable fields on AppIcons, which
 * later compositions read back.
 */
package ui.networktree

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import app.icons.AppIcons
import com.galnemex.mikrotik.R

/**
 * Every member is a lambda value, not a composable function, so callers get the same instance on
 * every access and every recomposition.
 */
object NetworkTreeComposables {
    @JvmField
    val titleText: @Composable () -> Unit = {
        Text(stringResource(R.string.nt_v2_title))
    }

    @JvmField
    val openDevicesIcon: @Composable () -> Unit = {
        Icon(AppIcons.devicesIcon(), stringResource(R.string.nt5_open_devices))
    }

    @JvmField
    val hierarchyButtonText: @Composable () -> Unit = {
        Text(stringResource(R.string.nt5_hierarchy_button))
    }

    /**
     * With a null contentDescription, accessibility services treat the icon as decorative, so any
     * spoken label must come from the surrounding content.
     */
    @JvmField
    val hierarchyButtonIcon: @Composable () -> Unit = {
        Icon(AppIcons.searchIcon(), contentDescription = null)
    }

    @JvmField
    val hierarchyBypassText: @Composable () -> Unit = {
        Text(stringResource(R.string.nt5_hierarchy_bypass))
    }

    /**
     * The fixed tint replaces Icon's default, which is the current content color, so this icon
     * keeps its color whatever the theme.
     */
    @JvmField
    val hierarchyBypassIcon: @Composable () -> Unit = {
        Icon(AppIcons.bypassIcon(), contentDescription = null, tint = Color(0xFFF59E0B))
    }

    @JvmField
    val searchPlaceholderText: @Composable () -> Unit = {
        Text(stringResource(R.string.nt_map_search_placeholder))
    }

    @JvmField
    val previousResultIcon: @Composable () -> Unit = {
        Icon(AppIcons.backIcon(), stringResource(R.string.nt_map_previous_result))
    }

    @JvmField
    val nextResultIcon: @Composable () -> Unit = {
        Icon(AppIcons.forwardIcon, stringResource(R.string.nt_map_next_result))
    }

    @JvmField
    val closeIcon: @Composable () -> Unit = {
        Icon(AppIcons.closeIcon(), stringResource(R.string.nt5_close))
    }

    /**
     * Draws the same image as previousResultIcon but without a description, unlike that field.
     */
    @JvmField
    val navIcon: @Composable () -> Unit = {
        Icon(AppIcons.backIcon(), contentDescription = null)
    }

    /** Closes the node detail sheet. */
    @JvmField
    val nodeDetailSheetButtonContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.nt5_close))
    }

    /** Cancels choosing a parent. */
    @JvmField
    val parentSelectionButtonContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.cancel))
    }

    @JvmField
    val setChildTitleText: @Composable () -> Unit = {
        Text(stringResource(R.string.nt_v2_set_child_title))
    }

    @JvmField
    val setChildFilterText: @Composable () -> Unit = {
        Text(stringResource(R.string.nt_v2_set_child_filter))
    }

    /**
     * Shows the same string resource as titleText.
     */
    @JvmField
    val titleTextAlt: @Composable () -> Unit = {
        Text(stringResource(R.string.nt_v2_title))
    }

    /**
     * Identical in output to navIcon.
     */
    @JvmField
    val backIcon: @Composable () -> Unit = {
        Icon(AppIcons.backIcon(), contentDescription = null)
    }

    @JvmField
    val searchIcon: @Composable () -> Unit = {
        Icon(AppIcons.searchIcon(), stringResource(R.string.nt5_search_content_description))
    }

    /**
     * The cache is read once into a local, so the null check and the Icon call below both use the
     * same vector within one composition.
     */
    @JvmField
    val zoomInIcon: @Composable () -> Unit = {
        var icon = AppIcons.zoomInCache
        // The vector is built on first use and cached afterwards
        if (icon == null) {
            // The 256 by 256 viewport is scaled to 24dp, so one path unit is 24 / 256 = 0.09375dp
            // and the lens centre at (112, 112) lands at 10.5dp.
            val builder = ImageVector.Builder("MagnifyingGlassPlus", Dp(24.0f), Dp(24.0f), 256.0f, 256.0f)
            // The black fill only defines the shape, because Icon applies its own tint as a color
            // filter over the vector.
            val color = SolidColor(Color(0xFF000000))
            // The first subpath is a plus sign centred on (112, 112) with arms 12 units wide.
            // Traced from (150, 112), it runs to (144, 118), down to (118, 144), left to (80,
            // 118), up to (106, 80) and back, with 6-unit round caps on each arm end.
            val pathBuilder = PathBuilder().moveTo(150.0f, 112.0f)
            pathBuilder.arcToRelative(6.0f, 6.0f, 0.0f, false, true, -6.0f, 6.0f)
            pathBuilder.lineTo(118.0f, 118.0f)
            pathBuilder.verticalLineToRelative(26.0f)
            pathBuilder.arcToRelative(6.0f, 6.0f, 0.0f, false, true, -12.0f, 0.0f)
            pathBuilder.lineTo(106.0f, 118.0f)
            pathBuilder.lineTo(80.0f, 118.0f)
            pathBuilder.arcToRelative(6.0f, 6.0f, 0.0f, false, true, 0.0f, -12.0f)
            pathBuilder.horizontalLineToRelative(26.0f)
            pathBuilder.lineTo(106.0f, 80.0f)
            pathBuilder.arcToRelative(6.0f, 6.0f, 0.0f, false, true, 12.0f, 0.0f)
            pathBuilder.verticalLineToRelative(26.0f)
            pathBuilder.horizontalLineToRelative(26.0f)
            pathBuilder.arcTo(6.0f, 6.0f, 0.0f, false, true, 150.0f, 112.0f)
            pathBuilder.close()
            // The second subpath is the handle and the lens rim. It runs from the rounded handle
            // end at (228.24, 228.24) up the 45-degree shaft to (168.38, 176.86).
            pathBuilder.moveTo(228.24f, 228.24f)
            pathBuilder.arcToRelative(6.0f, 6.0f, 0.0f, false, true, -8.48f, 0.0f)
            pathBuilder.lineToRelative(-51.38f, -51.38f)
            // The large-arc flag sends this arc the long way round a radius of 86.15. It ends at
            // (176.86, 168.38), 8.48 units across from where it started, leaving the gap where the
            // handle joins the rim.
            pathBuilder.arcToRelative(86.15f, 86.15f, 0.0f, true, true, 8.48f, -8.48f)
            pathBuilder.lineToRelative(51.38f, 51.38f)
            pathBuilder.arcTo(6.0f, 6.0f, 0.0f, false, true, 228.24f, 228.24f)
            pathBuilder.close()
            // The third subpath is a circle of radius 74 centred on (112, 112), made of two arcs
            // through (38, 112). It winds opposite to the rim and the plus sign. Under NonZero,
            // the winding inside the lens sums to 0 and stays empty, while inside the plus it sums
            // to 1 and is filled.
            pathBuilder.moveTo(112.0f, 186.0f)
            pathBuilder.arcToRelative(74.0f, 74.0f, 0.0f, true, false, -74.0f, -74.0f)
            pathBuilder.arcTo(74.09f, 74.09f, 0.0f, false, false, 112.0f, 186.0f)
            pathBuilder.close()
            // With stroke null, only the fill is drawn, so the stroke width, cap, join and miter
            // arguments have no visible effect.
            builder.addPath(
                pathData = pathBuilder.nodes,
                pathFillType = PathFillType.NonZero,
                name = "",
                fill = color,
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
            )
            // The ImageVector is stored on the holder so later compositions reuse it. Clearing
            // AppIcons.zoomInCache makes the next composition rebuild it.
            icon = builder.build()
            AppIcons.zoomInCache = icon
        }
        Icon(icon, stringResource(R.string.nt5_zoom_in))
    }

    @JvmField
    val zoomOutIcon: @Composable () -> Unit = {
        Icon(AppIcons.zoomOutIcon(), stringResource(R.string.nt5_zoom_out))
    }

    /**
     * Follows the same read, check, build and store sequence as zoomInIcon, using
     * AppIcons.fitAllCache.
     */
    @JvmField
    val fitAllIcon: @Composable () -> Unit = {
        var icon = AppIcons.fitAllCache
        // The vector is built on first use and cached afterwards
        if (icon == null) {
            // Uses the same 256-unit viewport scaled to 24dp as the zoom-in vector.
            val builder = ImageVector.Builder("ArrowsOut", Dp(24.0f), Dp(24.0f), 256.0f, 256.0f)
            val color = SolidColor(Color(0xFF000000))
            // The first subpath is the top-right arrow. It goes down the right edge from (214, 48)
            // to (214, 96), rounds back up to (202, 62.48), and follows the diagonal shaft to
            // (156.24, 108.24). It then returns to (193.52, 54) and crosses the top edge from
            // (160, 42) to (208, 42).
            val pathBuilder = PathBuilder().moveTo(214.0f, 48.0f).verticalLineTo(96.0f)
            pathBuilder.arcToRelative(6.0f, 6.0f, 0.0f, false, true, -12.0f, 0.0f)
            pathBuilder.verticalLineTo(62.48f)
            pathBuilder.lineToRelative(-45.76f, 45.76f)
            pathBuilder.arcToRelative(6.0f, 6.0f, 0.0f, false, true, -8.48f, -8.48f)
            pathBuilder.lineTo(193.52f, 54.0f)
            pathBuilder.horizontalLineTo(160.0f)
            pathBuilder.arcToRelative(6.0f, 6.0f, 0.0f, false, true, 0.0f, -12.0f)
            pathBuilder.horizontalLineToRelative(48.0f)
            pathBuilder.arcTo(6.0f, 6.0f, 0.0f, false, true, 214.0f, 48.0f)
            // The chained moveTo starts the bottom-left arrow, whose shaft runs from (99.76,
            // 147.76) down toward the corner at (48, 208).
            pathBuilder.close().moveTo(99.76f, 147.76f).lineTo(54.0f, 193.52f)
            pathBuilder.verticalLineTo(160.0f)
            pathBuilder.arcToRelative(6.0f, 6.0f, 0.0f, false, false, -12.0f, 0.0f)
            pathBuilder.verticalLineToRelative(48.0f)
            pathBuilder.arcToRelative(6.0f, 6.0f, 0.0f, false, false, 6.0f, 6.0f)
            pathBuilder.horizontalLineTo(96.0f)
            pathBuilder.arcToRelative(6.0f, 6.0f, 0.0f, false, false, 0.0f, -12.0f)
            pathBuilder.horizontalLineTo(62.48f)
            pathBuilder.lineToRelative(45.76f, -45.76f)
            pathBuilder.arcToRelative(6.0f, 6.0f, 0.0f, false, false, -8.48f, -8.48f)
            pathBuilder.close()
            // The third subpath is the bottom-right arrow, with its corner at (208, 208) and its
            // shaft leaving at (147.76, 156.24).
            pathBuilder.moveTo(208.0f, 154.0f)
            pathBuilder.arcToRelative(6.0f, 6.0f, 0.0f, false, false, -6.0f, 6.0f)
            pathBuilder.verticalLineToRelative(33.52f)
            pathBuilder.lineToRelative(-45.76f, -45.76f)
            pathBuilder.arcToRelative(6.0f, 6.0f, 0.0f, false, false, -8.48f, 8.48f)
            pathBuilder.lineTo(193.52f, 202.0f)
            pathBuilder.horizontalLineTo(160.0f)
            pathBuilder.arcToRelative(6.0f, 6.0f, 0.0f, false, false, 0.0f, 12.0f)
            pathBuilder.horizontalLineToRelative(48.0f)
            pathBuilder.arcToRelative(6.0f, 6.0f, 0.0f, false, false, 6.0f, -6.0f)
            pathBuilder.verticalLineTo(160.0f)
            pathBuilder.arcTo(6.0f, 6.0f, 0.0f, false, false, 208.0f, 154.0f)
            // The chained moveTo starts the top-left arrow, with its corner at (48, 48) and its
            // shaft ending near (108.24, 99.76).
            pathBuilder.close().moveTo(62.48f, 54.0f).horizontalLineTo(96.0f)
            pathBuilder.arcToRelative(6.0f, 6.0f, 0.0f, false, false, 0.0f, -12.0f)
            pathBuilder.horizontalLineTo(48.0f)
            pathBuilder.arcToRelative(6.0f, 6.0f, 0.0f, false, false, -6.0f, 6.0f)
            pathBuilder.verticalLineTo(96.0f)
            pathBuilder.arcToRelative(6.0f, 6.0f, 0.0f, false, false, 12.0f, 0.0f)
            pathBuilder.verticalLineTo(62.48f)
            pathBuilder.lineToRelative(45.76f, 45.76f)
            pathBuilder.arcToRelative(6.0f, 6.0f, 0.0f, false, false, 8.48f, -8.48f)
            pathBuilder.close()
            // The four arrows never overlap, so the NonZero fill type gives the same result as
            // even-odd would here.
            builder.addPath(
                pathData = pathBuilder.nodes,
                pathFillType = PathFillType.NonZero,
                name = "",
                fill = color,
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
            )
            icon = builder.build()
            // Like the zoom-in icon, this is built once and kept in AppIcons.fitAllCache for later
            // compositions.
            AppIcons.fitAllCache = icon
        }
        Icon(icon, stringResource(R.string.nt5_fit_all))
    }
}
