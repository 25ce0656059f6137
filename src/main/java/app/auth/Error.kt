package app.auth

/**
 * Code may be null when no code is given; message is always present.
 */
data class Error(
    val code: String?,
    val message: String
) : ListItemComposables()
