/*
 * Holds one User Manager profile row, with a shorter constructor for rows known only by name, id,
 * duration and price.
 */
package app.network2

/**
 * A RouterOS User Manager profile. [startsWhen] reflects RouterOS's
 * `starts-when` value; [raw] holds the row's original properties.
 */
data class UserManagerProfile(
    val name: String,
    val id: String?,
    val duration: String?,
    val price: String?,
    val startsWhen: String?,
    val overrideSharedUsers: String?,
    val limitationNames: List<String>,
    val raw: Map<String, String>,
) {
    /**
     * Sets startsWhen and overrideSharedUsers to null and limitationNames to an empty list.
     */
    constructor(
        name: String,
        id: String?,
        duration: String? = null,
        price: String? = null,
        raw: Map<String, String> = emptyMap(),
    ) : this(
        name = name,
        id = id,
        duration = duration,
        price = price,
        startsWhen = null,
        overrideSharedUsers = null,
        limitationNames = emptyList(),
        raw = raw,
    )

    /**
     * Copies every other field, raw included, as is, so raw is not updated to match the new
     * limitation names.
     */
    fun copyWithLimitations(limitations: List<String>): UserManagerProfile = UserManagerProfile(
        name = name,
        id = id,
        duration = duration,
        price = price,
        startsWhen = startsWhen,
        overrideSharedUsers = overrideSharedUsers,
        limitationNames = limitations,
        raw = raw,
    )
}
