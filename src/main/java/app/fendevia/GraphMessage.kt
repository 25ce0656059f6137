package app.fendevia

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Text shown when the graph cannot display data; text, when non-null, replaces the body resource.
 */
data class GraphMessage(
    val icon: ImageVector,
    val text: String?,
    val title: Int,
    val body: Int,
)
