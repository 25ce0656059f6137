/*
 * Holds the text fields of one binding form plus its edit flag.
 */
package ui.hotspot

data class BindingForm(
    val id: String?,
    val macAddress: String,
    val address: String,
    val toAddress: String,
    val type: String,
    val server: String,
    val comment: String,
    val isEdit: Boolean
)
