/*
 * Renders the given string as a single bold Text composable.
 */
package app.ui.extrasettings

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

@Composable
fun ButtonLabel(label: String) { Text(label, fontWeight = FontWeight.Bold) }
