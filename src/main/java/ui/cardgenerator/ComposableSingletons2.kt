/*
 * Renders small fixed pieces of UI, each a single Material 3 Icon or Text, from one class whose
 * integer kind selects the branch. The companion object creates one instance for each kind from 0
 * to 29, and callers invoke an instance like a composable lambda. Most branches only look up a
 * string resource and, for some, the theme colour. Kind 7 also builds a vector path on first use
 * and stores it in AppIcons.arrowCounterClockwiseCache, a cache shared beyond this class. Kind 29
 * and any other unmatched value fall to the else branch.
 */
package ui.cardgenerator

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import app.icons.AppIcons
import androidx.compose.ui.graphics.vector.PathBuilder

import com.galnemex.mikrotik.R

// Shared composable contents of the template editor and card generator screens, chosen by [kind].
class ComposableSingletons2(val kind: Int) {

    /**
     * Because invoke is an operator, an instance such as BackIcon can be called as BackIcon().
     * Each call emits one element, which depends only on kind, the current string resources and
     * the MaterialTheme colour scheme.
     */
    @Composable
    operator fun invoke() {
        // Kinds 0 to 28 each have a branch. Any other value, including 29 from EmptyHintError or a
        // negative number, renders the error-coloured card_profiles_empty_hint text in the else
        // branch.
        when (kind) {
            0 -> {
                // The second positional argument is the content description, so this matches kind
                // 23, which passes it by name.
                Icon(
                    AppIcons.arrowBack(),
                    stringResource(R.string.action_back),
                )
            }
            1 -> 
                Text(
                    stringResource(R.string.templates_delete_confirm_title),
                )
            2 -> 
                Text(
                    stringResource(R.string.advanced_template_editor_5),
                )
            3 -> 
                Text(
                    stringResource(R.string.advanced_template_editor_6),
                )
            4 -> 
                Text(
                    stringResource(R.string.templates_label_template_name),
                )
            // This branch renders exactly the same text as kind 4.
            5 -> 
                Text(
                    stringResource(R.string.templates_label_template_name),
                )
            6 -> {
                // The primary tint comes from the current MaterialTheme, so the icon's colour
                // follows the theme.
                Icon(
                    AppIcons.edit(),
                    contentDescription = stringResource(R.string.advanced_template_editor_7),
                    tint = MaterialTheme.colorScheme.primary,
                )
            }
            7 -> {
                // Builds the 256x256 vector once and keeps it in the shared cache
                var icon = AppIcons.arrowCounterClockwiseCache
                // The path is built only while the cache is null. After the first build, every
                // kind-7 call reuses the stored ImageVector instead of running the path commands
                // again.
                if (icon == null) {
                    // The icon draws at 24 dp by default while its path coordinates span a
                    // 256-unit viewport, so each unit scales by 24/256 = 0.09375. For example, x =
                    // 222 lands at about 20.8 dp.
                    val size = 24.0f
                    val builder = ImageVector.Builder(
                        name = "ArrowCounterClockwise",
                        defaultWidth = Dp(size),
                        defaultHeight = Dp(size),
                        viewportWidth = 256.0f,
                        viewportHeight = 256.0f,
                    )
                    // The fill is black, but Icon applies its own tint (LocalContentColor when
                    // none is given), which replaces this colour at draw time.
                    val color = SolidColor(Color(0xFF000000))
                    // The start point (222, 128) lies 94 units right of (128, 128). The next arc,
                    // with radius 94, ends at (222 − 92.74, 128 + 94) = (129.26, 222), about 94
                    // units below that same centre.
                    val pathBuilder = PathBuilder().moveTo(222.0f, 128.0f)
                    pathBuilder.arcToRelative(94.0f, 94.0f, 0.0f, false, true, -92.74f, 94.0f)
                    pathBuilder.horizontalLineTo(128.0f)
                    // Every arcToRelative endpoint is an offset from the current point, while
                    // arcTo and lineTo take absolute coordinates, so reordering these calls moves
                    // the rest of the outline.
                    pathBuilder.arcToRelative(93.43f, 93.43f, 0.0f, false, true, -64.5f, -25.65f)
                    // The large-arc flag is true on this small 6-radius arc, so it sweeps the long
                    // way round and forms a rounded tip.
                    pathBuilder.arcToRelative(6.0f, 6.0f, 0.0f, true, true, 8.24f, -8.72f)
                    // This absolute arc has radius 82 and its sweep flag is false, so it turns
                    // opposite to the outer 94-radius arcs. The result is the inner edge of the
                    // ring, ending at (70, 70).
                    pathBuilder.arcTo(82.0f, 82.0f, 0.0f, true, false, 70.0f, 70.0f)
                    pathBuilder.lineToRelative(-0.19f, 0.19f)
                    pathBuilder.lineTo(39.44f, 98.0f)
                    pathBuilder.horizontalLineTo(72.0f)
                    // Each 6-radius arc that moves 12 units turns through a half circle, rounding
                    // off the end of the stroke.
                    pathBuilder.arcToRelative(6.0f, 6.0f, 0.0f, false, true, 0.0f, 12.0f)
                    pathBuilder.horizontalLineTo(24.0f)
                    pathBuilder.arcToRelative(6.0f, 6.0f, 0.0f, false, true, -6.0f, -6.0f)
                    pathBuilder.verticalLineTo(56.0f)
                    pathBuilder.arcToRelative(6.0f, 6.0f, 0.0f, false, true, 12.0f, 0.0f)
                    pathBuilder.verticalLineTo(90.34f)
                    pathBuilder.lineTo(61.63f, 61.4f)
                    // This absolute arc returns to the start point (222, 128), and close() then
                    // seals the outline for filling.
                    pathBuilder.arcTo(94.0f, 94.0f, 0.0f, false, true, 222.0f, 128.0f)
                    pathBuilder.close()
                    // The path has a fill and no stroke (stroke is null), so the stroke width,
                    // cap, join and miter values have no visible effect.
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
                    // Storing the result publishes it to every later kind-7 call through the
                    // shared AppIcons field.
                    AppIcons.arrowCounterClockwiseCache = icon
                }
                Icon(
                    icon,
                    contentDescription = stringResource(R.string.advanced_template_editor_2),
                )
            }
            8 -> {
                Icon(
                    AppIcons.add(),
                    contentDescription = stringResource(R.string.advanced_template_editor_9),
                    tint = MaterialTheme.colorScheme.primary,
                )
            }
            9 -> {
                Icon(
                    AppIcons.copy(),
                    contentDescription = stringResource(R.string.advanced_template_editor_12),
                    tint = MaterialTheme.colorScheme.primary,
                )
            }
            10 -> {
                Icon(
                    AppIcons.more(),
                    contentDescription = stringResource(R.string.action_more),
                )
            }
            11 -> 
                Text(
                    stringResource(R.string.advanced_template_editor_6),
                )
            // A null content description means accessibility services do not announce this icon.
            12 -> 
                Icon(
                    AppIcons.share(),
                    contentDescription = null,
                )
            13 -> 
                Text(
                    stringResource(R.string.action_delete),
                    color = MaterialTheme.colorScheme.error,
                )
            // The icon and kind 13 both use the theme's error colour.
            14 -> {
                Icon(
                    AppIcons.delete(),
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.error,
                )
            }
            15 -> {
                Icon(
                    AppIcons.edit(),
                    contentDescription = null,
                )
            }
            16 -> 
                Text(
                    stringResource(R.string.label_columns),
                )
            // The literal text is not a resource, so it reads "3" in every locale; kind 20
            // likewise always shows "17".
            17 -> 
                Text(
                    text = "3",
                )
            18 -> {
                Icon(
                    AppIcons.templateIcon(),
                    contentDescription = stringResource(R.string.advanced_template_editor_3),
                )
            }
            19 -> 
                Text(
                    stringResource(R.string.label_rows),
                )
            20 -> 
                Text(
                    text = "17",
                )
            21 -> 
                Text(
                    stringResource(R.string.unsaved_changes_title),
                )
            22 -> 
                Text(
                    stringResource(R.string.unsaved_changes_message),
                )
            23 -> {
                Icon(
                    AppIcons.arrowBack(),
                    contentDescription = stringResource(R.string.action_back),
                )
            }
            24 -> {
                Icon(
                    AppIcons.more(),
                    contentDescription = stringResource(R.string.action_more),
                )
            }
            25 -> 
                Text(
                    stringResource(R.string.card_generator_export_csv),
                )
            26 -> {
                Icon(
                    AppIcons.shareIcon(),
                    contentDescription = null,
                )
            }
            27 -> 
                Text(
                    stringResource(R.string.card_generator_share_csv),
                )
            28 -> {
                Icon(
                    AppIcons.exportCsvIcon(),
                    contentDescription = null,
                )
            }
            else -> 
                Text(
                    stringResource(R.string.card_profiles_empty_hint),
                    color = MaterialTheme.colorScheme.error,
                )
        }
    }

    companion object {
        /**
         * The fields pass the kinds 0 to 29 in declaration order, one per field.
         */
        @JvmField val BackIcon = ComposableSingletons2(0)
        @JvmField val DeleteConfirmTitle = ComposableSingletons2(1)
        @JvmField val TemplateEditorLabel5 = ComposableSingletons2(2)
        @JvmField val TemplateEditorLabel6 = ComposableSingletons2(3)
        @JvmField val TemplateNameLabel = ComposableSingletons2(4)
        /**
         * This field has the same output as TemplateNameLabel because kinds 4 and 5 render
         * identical text.
         */
        @JvmField val TemplateNameField = ComposableSingletons2(5)
        @JvmField val EditorIconPrimaryFirst = ComposableSingletons2(6)
        @JvmField val ArrowCounterClockwiseIcon = ComposableSingletons2(7)
        @JvmField val EditorIconPrimaryNine = ComposableSingletons2(8)
        @JvmField val EditorIconPrimaryTwelve = ComposableSingletons2(9)
        @JvmField val MoreIcon = ComposableSingletons2(10)
        @JvmField val EditorLabelSeven = ComposableSingletons2(11)
        @JvmField val NavIconNoTint = ComposableSingletons2(12)
        @JvmField val DeleteLabel = ComposableSingletons2(13)
        @JvmField val ErrorIconFour = ComposableSingletons2(14)
        /**
         * Kind 15 renders the edit icon with no tint and no content description.
         */
        @JvmField val DeleteIcon = ComposableSingletons2(15)
        @JvmField val ColumnsLabel = ComposableSingletons2(16)
        @JvmField val CountLabelThree = ComposableSingletons2(17)
        @JvmField val TemplateIconThree = ComposableSingletons2(18)
        @JvmField val RowsLabel = ComposableSingletons2(19)
        @JvmField val CountLabelSeventeen = ComposableSingletons2(20)
        @JvmField val UnsavedChangesTitle = ComposableSingletons2(21)
        @JvmField val UnsavedChangesMessage = ComposableSingletons2(22)
        @JvmField val CardBackIcon = ComposableSingletons2(23)
        @JvmField val CardMoreIcon = ComposableSingletons2(24)
        /**
         * Kind 25 renders the card_generator_export_csv text.
         */
        @JvmField val CardDeleteLabel = ComposableSingletons2(25)
        @JvmField val CardShareIcon = ComposableSingletons2(26)
        @JvmField val CardShareLabel = ComposableSingletons2(27)
        /**
         * Kind 28 renders the export-CSV icon without a description.
         */
        @JvmField val CardIconThree = ComposableSingletons2(28)
        /**
         * No branch handles kind 29, so this instance always shows the else branch's
         * error-coloured empty-profiles hint.
         */
        @JvmField val EmptyHintError = ComposableSingletons2(29)
    }
}
