/*
 * Holds a server notice's accent, icon, text and an optional action; actionLabel and onAction may
 * be null.
 */
package app.subscription2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

private data class SubscriptionServerNotice(
    val accent: Color,
    val icon: ImageVector,
    val title: String,
    val message: String,
    val actionLabel: String?,
    val onAction: (() -> Unit)?,
)
