/*
 * Builds the app's Material 3 light and dark color schemes and a matching pair of ThemeColors sets
 * that carry colors Material has no role for: status, gradient, extra surfaces and four accent
 * slots. GalnemexTheme picks the scheme and the ThemeColors set by darkTheme, and darkens the dark
 * surfaces when pureBlack is on. It then overwrites the four accent slots from the accent name and
 * provides both sets around the content. Composables read the Material scheme through
 * MaterialTheme as usual and read the extra set through MaterialTheme.extColors.
 */
@file:JvmName("ThemeKt")

package app.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * Arguments are positional, so their order must match the ThemeColors constructor exactly. Swapping
 * two entries of the same type still compiles but shows the wrong colors.
 */
private val LightExtColors = ThemeColors(
    AppColors.LightSuccess, AppColors.LightOnSuccess, AppColors.LightSuccessContainer,
    AppColors.LightWarning, AppColors.LightOnWarning, AppColors.LightWarningContainer,
    AppColors.LightDanger, AppColors.LightOnDanger, AppColors.LightDangerContainer,
    AppColors.LightInfo, AppColors.LightOnInfo, AppColors.LightInfoContainer,
    AppColors.GradientStart, AppColors.GradientMiddle, AppColors.GradientEnd,
    AppColors.LightSurfaceHighest, AppColors.LightSurfaceContainer,
    AppColors.DarkSurfaceLow, AppColors.LightSurfaceHigh,
    AppColors.AccentDefault10, AppColors.AccentDefault30,
    AppColors.AccentDefault80, AppColors.AccentDefault95
)

/**
 * Uses the same positional order as LightExtColors and the same gradient tokens. The literal
 * Color(0x1FFFFFFF) fills both the first and the fourth surface slot, while the light set uses two
 * different tokens there.
 */
private val DarkExtColors = ThemeColors(
    AppColors.DarkSuccess, AppColors.DarkOnSuccess, AppColors.DarkSuccessContainer,
    AppColors.DarkWarning, AppColors.DarkOnWarning, AppColors.DarkWarningContainer,
    AppColors.DarkDanger, AppColors.DarkOnDanger, AppColors.DarkDangerContainer,
    AppColors.DarkInfo, AppColors.DarkOnInfo, AppColors.DarkInfoContainer,
    AppColors.GradientStart, AppColors.GradientMiddle, AppColors.GradientEnd,
    Color(0x1FFFFFFF), AppColors.DarkSurfaceContainer,
    AppColors.DarkSurfaceLowest, Color(0x1FFFFFFF),
    AppColors.AccentDefault10, AppColors.AccentDefault30,
    AppColors.AccentDefault80Dark, AppColors.AccentDefault95
)

/**
 * Static local: changing the provided value recomposes the whole subtree under it. Readers outside
 * GalnemexTheme get the light set with default accents.
 */
@JvmField
val LocalExtColors = staticCompositionLocalOf { LightExtColors }

/**
 * Arguments are named here, so their order is free. Roles left out keep the defaults of
 * lightColorScheme. LightSurfaceLowest backs six roles: inversePrimary, onSecondary, onTertiary,
 * surface, onError and surfaceContainerLowest. Changing that token recolors all six.
 */
private val LightColorScheme = lightColorScheme(
    primary = AppColors.LightPrimary,
    onPrimary = AppColors.LightOnPrimary,
    primaryContainer = AppColors.LightPrimaryContainer,
    onPrimaryContainer = AppColors.LightOnPrimaryContainer,
    inversePrimary = AppColors.LightSurfaceLowest,
    secondary = AppColors.LightSecondary,
    onSecondary = AppColors.LightSurfaceLowest,
    secondaryContainer = AppColors.LightSurfaceContainer,
    onSecondaryContainer = AppColors.DarkSurfaceHigh,
    tertiary = AppColors.LightOnSurfaceVariant,
    onTertiary = AppColors.LightSurfaceLowest,
    tertiaryContainer = AppColors.LightSurfaceHigh,
    onTertiaryContainer = AppColors.DarkSurfaceHigh,
    background = AppColors.LightSurfaceLow,
    onBackground = AppColors.DarkSurfaceLow,
    surface = AppColors.LightSurfaceLowest,
    onSurface = AppColors.DarkSurfaceLow,
    surfaceVariant = AppColors.LightSurfaceContainer,
    onSurfaceVariant = AppColors.LightOnSurfaceVariant,
    surfaceTint = AppColors.LightSurfaceHighest,
    inverseSurface = AppColors.DarkSurfaceLow,
    inverseOnSurface = AppColors.LightSurfaceLow,
    error = Color(0xFFB42318),
    onError = AppColors.LightSurfaceLowest,
    errorContainer = Color(0xFFFEE4E2),
    onErrorContainer = Color(0xFF7A271A),
    outline = AppColors.Outline,
    outlineVariant = AppColors.LightSurfaceHighest,
    scrim = Color(0xCC000000),
    surfaceContainer = AppColors.LightSurfaceContainer,
    surfaceContainerHigh = AppColors.LightSurfaceHigh,
    surfaceContainerHighest = AppColors.LightSurfaceHighest,
    surfaceContainerLow = AppColors.LightSurfaceLow,
    surfaceContainerLowest = AppColors.LightSurfaceLowest
)

/**
 * Several dark roles borrow Light tokens, for example onBackground and onSurface use
 * LightSurfaceLowest, and onSecondaryContainer and onTertiaryContainer use LightSurfaceHigh.
 * Renaming or retinting a Light token therefore also changes dark mode. Outline is the one token
 * both schemes share under the same role.
 */
private val DarkColorScheme = darkColorScheme(
    primary = AppColors.DarkPrimary,
    onPrimary = AppColors.DarkOnPrimary,
    primaryContainer = AppColors.DarkPrimaryContainer,
    onPrimaryContainer = AppColors.DarkOnPrimaryContainer,
    inversePrimary = AppColors.DarkSurfaceLow,
    secondary = AppColors.LightSurfaceHighest,
    onSecondary = AppColors.DarkSurfaceLowest,
    secondaryContainer = AppColors.DarkSurfaceHigh,
    onSecondaryContainer = AppColors.LightSurfaceHigh,
    tertiary = AppColors.DarkOnSurfaceVariant,
    onTertiary = AppColors.DarkSurfaceLowest,
    tertiaryContainer = AppColors.DarkSurfaceContainer,
    onTertiaryContainer = AppColors.LightSurfaceHigh,
    background = AppColors.DarkSurfaceLowest,
    onBackground = AppColors.LightSurfaceLowest,
    surface = AppColors.DarkSurfaceLow,
    onSurface = AppColors.LightSurfaceLowest,
    surfaceVariant = AppColors.DarkSurfaceContainer,
    onSurfaceVariant = AppColors.DarkOnSurfaceVariant,
    surfaceTint = AppColors.DarkSurfaceHigh,
    inverseSurface = AppColors.LightSurfaceContainer,
    inverseOnSurface = AppColors.DarkSurfaceLow,
    error = Color(0xFFF06065),
    onError = AppColors.DarkSurfaceLowest,
    errorContainer = Color(0xFF3F1212),
    onErrorContainer = Color(0xFFFCD0D0),
    outline = AppColors.Outline,
    outlineVariant = Color(0x1FFFFFFF),
    scrim = Color(0xCC000000),
    surfaceContainer = AppColors.DarkSurfaceContainer,
    surfaceContainerHigh = AppColors.DarkSurfaceHigh,
    surfaceContainerHighest = Color(0xFF25282D),
    surfaceContainerLow = AppColors.DarkSurfaceLow,
    surfaceContainerLowest = AppColors.DarkSurfaceLowest
)

/**
 * The caller supplies darkTheme, pureBlack and accent on every call. Nothing here reads system
 * settings, so switching a mode means calling again with new arguments.
 */
@Composable
fun GalnemexTheme(
    darkTheme: Boolean,
    pureBlack: Boolean,
    accent: String,
    content: @Composable () -> Unit
) {
    var colorScheme =
        if (darkTheme) DarkColorScheme
        else LightColorScheme
    // pureBlack has no effect in light mode. The copy overrides only the background, surface,
    // surfaceDim and four container tones and keeps the other dark roles.
    if (pureBlack && darkTheme) {
        colorScheme = colorScheme.copy(
            background = AppColors.DarkSurfaceLowest, surface = AppColors.DarkSurfaceLowest,
            surfaceContainerHigh = Color(0xFF181817),
            surfaceContainerHighest = Color(0xFF1F1F1E),
            surfaceContainerLow = Color(0xFF262625),
            surfaceContainerLowest = Color(0xFF121212),
            surfaceDim = AppColors.DarkSurfaceLowest
        )
    }
    // Accent colors
    val ext =
        if (darkTheme) DarkExtColors else LightExtColors

    // The match is exact and case-sensitive, so a name such as "Blue" or any unknown string gets
    // the default palette. Dark orange and dark green reuse status tokens (DarkWarning and
    // LightWarningContainer, DarkSuccess and LightSuccessContainer), so retinting those status
    // colors also changes these accents.
    val accents = when (accent) {
        "blue" ->
            if (darkTheme) listOf(
                AppColors.AccentBlue10Dark, AppColors.AccentBlue30,
                AppColors.AccentBlue80Dark, AppColors.AccentDefault95
            )
            else listOf(
                AppColors.AccentBlue30, AppColors.AccentBlue30,
                AppColors.AccentBlue80, AppColors.AccentBlue95
            )

        "orange" ->
            if (darkTheme) listOf(
                AppColors.DarkWarning, AppColors.AccentOrange30,
                AppColors.AccentOrange80Dark, AppColors.LightWarningContainer
            )
            else listOf(
                AppColors.AccentOrange10Light, AppColors.AccentOrange30,
                AppColors.AccentOrange80, AppColors.AccentOrange95
            )

        "green" ->
            if (darkTheme) listOf(
                AppColors.DarkSuccess, AppColors.AccentGreen30,
                AppColors.AccentGreen80Dark, AppColors.LightSuccessContainer
            )
            else listOf(
                AppColors.AccentGreen30, AppColors.AccentGreen30,
                AppColors.AccentGreen80, AppColors.AccentGreen95
            )

        else ->
            if (darkTheme) listOf(
                AppColors.AccentDefault10, AppColors.AccentDefault30,
                AppColors.AccentDefault80Dark, AppColors.AccentDefault95
            )
            else listOf(
                AppColors.AccentDefault10Light, AppColors.AccentDefault30,
                AppColors.AccentDefault80, AppColors.LightSurfaceLowest
            )
    }

    // Positions 0 to 3 map to the 10, 30, 80 and 95 slots. Every branch above lists exactly four
    // colors, and any new branch must do the same or accents[3] will throw. Because all four slots
    // are always replaced, the accent values written in DarkExtColors are never provided.
    val extWithAccent = ext.copy(
        accentPrimary10 = accents[0],
        accentPrimary30 = accents[1],
        accentPrimary80 = accents[2],
        accentPrimary95 = accents[3]
    )

    // The ext set is provided outside MaterialTheme, so the content sees both the extra set and
    // the Material scheme.
    CompositionLocalProvider(
        LocalExtColors provides extWithAccent
    ) {
        MaterialTheme(colorScheme = colorScheme, content = content)
    }
}

/**
 * Reads the provided ext colors. Outside a GalnemexTheme this returns the light defaults, not the
 * current mode.
 */
val MaterialTheme.extColors: ThemeColors
    /**
     * Reading a CompositionLocal needs a composable getter, so extColors can only be read during
     * composition.
     */
    @Composable
    get() = LocalExtColors.current
