/*
 * Describes one searchable destination; unless given, id joins route and title with a bar, so
 * route wifi and title Networks give wifi|Networks.
 */
package app.search

import androidx.compose.ui.graphics.vector.ImageVector

data class SearchEntry(
    val title: String,

    val subtitle: String,

    val icon: ImageVector,

    val route: String,

    val keywords: List<String>,

    val aliases: List<String>,

    val id: String = "$route|$title",

    val anchor: String? = null,

    val routerId: String? = null
)
