package app.vpn

/** Success flag with an optional error message. */
data class Result(
    val success: Boolean = true,
    val error: String? = null
)
