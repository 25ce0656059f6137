/*
 * Holds every fixed colour as a Compose Color built from a 0xAARRGGBB literal with alpha FF, so
 * each is fully opaque, and none depends on the mode at runtime. Several vals repeat the same
 * literal under different names, and each is its own value, so changing a brand tone means editing
 * every val that repeats it. Outline is the one entry shared by both modes, and the three Health
 * colours are separate literals from the Success, Warning and Danger ones.
 */
package app.theme

import androidx.compose.ui.graphics.Color

/**
 * The palette the light and dark schemes, the extended colours and the accent choices are built
 * from. Light* and Dark* are the two modes; Accent*NN are the accent tones (10 strong, 30 base,
 * 80 container, 95 palest) of the accent the user picks in the settings.
 */
object AppColors {
    /**
     * Same literal as GradientStart and AccentDefault30.
     */
    val LightPrimary = Color(0xFF444CE7)
    val LightOnPrimary = Color(0xFFFFFFFF)
    val LightPrimaryContainer = Color(0xFFE0EAFF)
    val LightOnPrimaryContainer = Color(0xFF2D31A6)
    val LightSecondary = Color(0xFF475467)
    /**
     * Same literal as LightSecondary.
     */
    val LightOnSurfaceVariant = Color(0xFF475467)
    val LightSurfaceLowest = Color(0xFFFFFFFF)
    val LightSurfaceLow = Color(0xFFF9FAFB)
    val LightSurfaceContainer = Color(0xFFF2F4F7)
    val LightSurfaceHigh = Color(0xFFEAECF0)
    val LightSurfaceHighest = Color(0xFFE4E7EC)

    val DarkPrimary = Color(0xFF8098F9)
    val DarkOnPrimary = Color(0xFF1F235B)
    val DarkPrimaryContainer = Color(0xFF2D3282)
    /**
     * Same literal as LightPrimaryContainer and AccentDefault80.
     */
    val DarkOnPrimaryContainer = Color(0xFFE0EAFF)
    val DarkOnSurfaceVariant = Color(0xFF98A2B3)
    val DarkSurfaceLowest = Color(0xFF0C0D0F)
    val DarkSurfaceLow = Color(0xFF14161A)
    val DarkSurfaceContainer = Color(0xFF1B1E22)
    val DarkSurfaceHigh = Color(0xFF212429)

    val Outline = Color(0xFF8A94A6)

    val LightSuccess = Color(0xFF079455)
    val LightOnSuccess = Color(0xFFFFFFFF)
    val LightSuccessContainer = Color(0xFFDCFAE6)
    val LightWarning = Color(0xFFDC6803)
    val LightOnWarning = Color(0xFFFFFFFF)
    val LightWarningContainer = Color(0xFFFEF0C7)
    val LightDanger = Color(0xFFD92D20)
    val LightOnDanger = Color(0xFFFFFFFF)
    val LightDangerContainer = Color(0xFFFEE4E2)
    val LightInfo = Color(0xFF1570EF)
    val LightOnInfo = Color(0xFFFFFFFF)
    val LightInfoContainer = Color(0xFFD1E9FF)

    val DarkSuccess = Color(0xFF47CD89)
    val DarkOnSuccess = Color(0xFF053321)
    val DarkSuccessContainer = Color(0xFF074D31)
    val DarkWarning = Color(0xFFFDB022)
    val DarkOnWarning = Color(0xFF4E1D09)
    val DarkWarningContainer = Color(0xFF7A2E0E)
    val DarkDanger = Color(0xFFF97066)
    val DarkOnDanger = Color(0xFF55160C)
    val DarkDangerContainer = Color(0xFF7A271A)
    val DarkInfo = Color(0xFF53B1FD)
    val DarkOnInfo = Color(0xFF102A56)
    val DarkInfoContainer = Color(0xFF194185)

    val GradientStart = Color(0xFF444CE7)
    val GradientMiddle = Color(0xFF6172F3)
    val GradientEnd = Color(0xFF7A5AF8)

    /**
     * AccentDefault10Light, AccentDefault80 and AccentDefault80Dark repeat
     * LightOnPrimaryContainer, LightPrimaryContainer and DarkPrimaryContainer, so the default
     * accent matches the base scheme.
     */
    val AccentDefault10 = Color(0xFFA4BCFD)
    val AccentDefault10Light = Color(0xFF2D31A6)
    val AccentDefault30 = Color(0xFF444CE7)
    val AccentDefault80 = Color(0xFFE0EAFF)
    val AccentDefault80Dark = Color(0xFF2D3282)
    val AccentDefault95 = Color(0xFFEEF4FF)

    val AccentBlue10Dark = Color(0xFF84CAFF)
    /**
     * AccentBlue30, AccentBlue80 and AccentBlue80Dark repeat LightInfo, LightInfoContainer and
     * DarkInfoContainer.
     */
    val AccentBlue30 = Color(0xFF1570EF)
    val AccentBlue80 = Color(0xFFD1E9FF)
    val AccentBlue80Dark = Color(0xFF194185)
    val AccentBlue95 = Color(0xFFEFF8FF)

    val AccentOrange10Light = Color(0xFFB93815)
    val AccentOrange30 = Color(0xFFEF6820)
    val AccentOrange80 = Color(0xFFFDEAD7)
    val AccentOrange80Dark = Color(0xFF772917)
    val AccentOrange95 = Color(0xFFFEF6EE)

    /**
     * AccentGreen30 is a separate literal from LightSuccess, unlike the blue accent and the Info
     * colours.
     */
    val AccentGreen30 = Color(0xFF099250)
    val AccentGreen80 = Color(0xFFD3F8DF)
    val AccentGreen80Dark = Color(0xFF084C2E)
    val AccentGreen95 = Color(0xFFEDFCF2)

    /** Router health in the diagnostic report: good, needs a look, critical. */
    val HealthGood = Color(0xFF12B76A)
    val HealthWarning = Color(0xFFF79009)
    val HealthCritical = Color(0xFFF04438)
}
