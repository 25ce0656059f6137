@file:JvmName("Palette")

package style

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Written in this project: the first commit's WorkspaceActionIconContent reads the plain icon
 * colour here, a class it names but does not hold. The colour of secondary icons on surfaces.
 */
@JvmName("iconColor")
@Composable
fun MaterialTheme.iconColor(): Color = colorScheme.onSurfaceVariant
