/*
 * Carries the app's extra colour roles for one mode as a value that @Immutable lets Compose treat
 * as unchanged when an equal instance comes back, so it can skip recomposition. Colours are taken
 * by position, so reordering the constructor parameters swaps roles at every positional call.
 * iconTint and accent are getters computed over accentPrimary30, while highlight and
 * themePurpleIcon are fields set once per construction; copy runs the constructor again, so
 * highlight follows a changed accentPrimary30. Only the constructor parameters take part in equals
 * and hashCode.
 */
package app.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * The app's colours beside the Material scheme, provided through LocalExtColors by GalnemexTheme.
 * The constructor order is the one ThemeKt's light and dark sets pass positionally. Each getter
 * keeps its plain JVM name, so Java callers read the packed colour as getSuccess() and so on.
 */
@Immutable
data class ThemeColors(
    @get:JvmName("getSuccess") val success: Color,
    @get:JvmName("getOnSuccess") val onSuccess: Color,
    @get:JvmName("getSuccessContainer") val successContainer: Color,
    @get:JvmName("getWarning") val warning: Color,
    @get:JvmName("getOnWarning") val onWarning: Color,
    @get:JvmName("getWarningContainer") val warningContainer: Color,
    @get:JvmName("getDanger") val danger: Color,
    @get:JvmName("getOnDanger") val onDanger: Color,
    @get:JvmName("getDangerContainer") val dangerContainer: Color,
    @get:JvmName("getInfo") val info: Color,
    @get:JvmName("getOnInfo") val onInfo: Color,
    @get:JvmName("getInfoContainer") val infoContainer: Color,
    @get:JvmName("getGradientStart") val gradientStart: Color,
    @get:JvmName("getGradientMiddle") val gradientMiddle: Color,
    @get:JvmName("getGradientEnd") val gradientEnd: Color,
    /** Card borders and dividers: the outline-variant tone of the mode. */
    @get:JvmName("getSurfaceHighest") val surfaceHighest: Color,
    @get:JvmName("getSurfaceContainer") val surfaceContainer: Color,
    /** The darkest surface, dark in both modes (hero headers, banners). */
    @get:JvmName("getSurfaceDeep") val surfaceDeep: Color,
    @get:JvmName("getSurfaceHigh") val surfaceHigh: Color,
    /** Accent tones: 10 is the strong accent for content, 30 the accent itself, 80 its container, 95 the palest. */
    @get:JvmName("getAccentPrimary10") val accentPrimary10: Color,
    @get:JvmName("getAccentPrimary30") val accentPrimary30: Color,
    @get:JvmName("getAccentPrimary80") val accentPrimary80: Color,
    @get:JvmName("getAccentPrimary95") val accentPrimary95: Color
) {
    /** Tint of plain action icons: the accent itself. */
    val iconTint: Color
        /**
         * Reads accentPrimary30 on each call, so it always equals accent.
         */
        @JvmName("getIconTint") get() = accentPrimary30

    /**
     * The accent as the packed colour value, for the highlighted (featured) icons that
     * WorkspaceActionIconContent reads as a field.
     */
    @JvmField
    val highlight: Long = accentPrimary30.value.toLong()

    /**
     * Tint of the theme setting's icon, a purple, as the packed colour value: SettingsItemsLambda
     * reads it as a field, and a field can't hold a Color.
     */
    @JvmField
    val themePurpleIcon: Long = Color(0xFF7E57C2).value.toLong()

    /** The accent colour of the mode's set. */
    val accent: Color
        /**
         * Same source as iconTint and highlight, so all three change together with
         * accentPrimary30; highlight holds Color.value's packed bits through ULong.toLong, which
         * keeps them unchanged.
         */
        @JvmName("getAccent") get() = accentPrimary30
}
