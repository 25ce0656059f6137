/*
 * Acts as a String callback that writes a new text value into one field of a LimitationForm,
 * chosen by an integer index, and hands the copied form to onChange.
 */
package app.ui.usermanager2

class ItemFieldSetter(
    private val onChange: (LimitationForm) -> Unit,
    private val form: LimitationForm,
    private val field: Int
) : (String) -> Unit {
    override operator fun invoke(value: String) {
        // Indexes 0 to 4 pick name, upload, download, transfer and uptime; any other index, such
        // as 5 or -1, writes rateLimit.
        when (field) {
            0 -> onChange(form.copy(name = value))
            1 -> onChange(form.copy(uploadLimit = value))
            2 -> onChange(form.copy(downloadLimit = value))
            3 -> onChange(form.copy(transferLimit = value))
            4 -> onChange(form.copy(uptimeLimit = value))
            else -> onChange(form.copy(rateLimit = value))
        }
    }
}
