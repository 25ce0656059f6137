/*
 * Holds the text values for one entry and maps each BoundField to a non-null string, so a caller
 * can fill any bound slot without its own null checks.
 */
package app.export

import com.galnemex.mikrotik.data.model.BoundField

data class FieldValues(
    val username: String,
    val password: String?,
    val networkName: String?,
    val duration: String?,
    val price: String?,
    val dataLimit: String?,
    val extra1: String?,
    val extra2: String?
) {
    /**
     * Username is returned as is; every other nullable value becomes an empty string when null,
     * and NONE always yields an empty string.
     */
    fun valueFor(field: BoundField) = when (field) {
        BoundField.USERNAME -> username
        BoundField.PASSWORD -> password.orEmpty()
        BoundField.NETWORK_NAME -> networkName.orEmpty()
        BoundField.DURATION -> duration.orEmpty()
        BoundField.PRICE -> price.orEmpty()
        BoundField.DATA_LIMIT -> dataLimit.orEmpty()
        BoundField.EXTRA1 -> extra1.orEmpty()
        BoundField.EXTRA2 -> extra2.orEmpty()
        BoundField.NONE -> ""
    }
}
