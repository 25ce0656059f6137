package app.auth

data class OwnedAccountSession(
    val accountId: String,
    val token: String
) {
    /**
     * The string form includes the token in full, so logging this object writes the token.
     */
    override fun toString(): String = "OwnedAccountSession(accountId=$accountId, token=$token)"
}
