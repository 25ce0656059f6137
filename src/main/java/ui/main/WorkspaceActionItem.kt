/*
 * Holds one workspace action entry: string resource ids, a route target, an icon, a featured flag
 * and a filter group.
 */
package ui.main

import androidx.compose.ui.graphics.vector.ImageVector
import com.galnemex.mikrotik.R

data class WorkspaceActionItem(
    val label: Int,
    val supporting: Int?,
    val target: String,
    val icon: ImageVector,
    val featured: Boolean = false,
    val group: Int = R.string.w5_filter_all
)
