/*
 * Same four fields as ConfirmData: prompt title, message, button label, color.
 */
package app.ui.extrasettings

import androidx.compose.ui.graphics.Color

data class ConfirmDataV7( val title: String, val message: String, val confirmText: String, val confirmColor: Color )
