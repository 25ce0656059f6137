package ui.networktools

import androidx.compose.ui.graphics.vector.ImageVector

/** One chip of the tool picker: the tool, its title and icon, and a count badge when it has results. */
data class NetworkToolOption(
    val tool: TaskFilterMode,
    val title: String,
    val icon: ImageVector,
    val badge: String?,
)
