package app.auth

data class OwnedAccountSession(
    val accountId: String,
    val token: String
) {
    /**
     * The string form hides the token, so logging this object does not write the token.
     */
    override fun toString(): String = "OwnedAccountSession(accountId=$accountId, token=<redacted>)"
}
