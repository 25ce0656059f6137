/*
 * Immutable holder for a confirmation prompt's title, message, button text and color.
 */
package app.ui.extrasettings

import androidx.compose.ui.graphics.Color

data class ConfirmData( val title: String, val message: String, val confirmText: String, val confirmColor: Color )
