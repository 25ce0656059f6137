package onboarding

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * One onboarding screen: title, body text and its icon.
 */
data class OnboardingPage(
    val title: String,
    val description: String,
    val icon: ImageVector
)
