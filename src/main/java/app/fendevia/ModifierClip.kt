package app.fendevia

import androidx.compose.ui.Modifier
import app.navigation.UiHelpers

/** Clips to rounded corners of [radiusDp] dp on all four corners (UiHelpers.clipRoundedCornersModifier). */
internal fun Modifier.clipRoundedCornersModifier(radiusDp: Float): Modifier =
    UiHelpers.clipRoundedCornersModifier(this, radiusDp)
