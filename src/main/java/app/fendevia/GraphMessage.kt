package app.fendevia

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Text shown when the graph cannot display data; bodyOverride, when non-null, presumably replaces
 * bodyResource.
 */
data class GraphMessage(
    val icon: ImageVector,
    val title: Int,
    val bodyResource: Int,
    val bodyOverride: String?,
)
