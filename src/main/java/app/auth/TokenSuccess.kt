package app.auth

/** Successful result carrying a token. */
data class TokenSuccess(val token: String) : AuthResult {
    /**
     * The string form hides the token, so logging or printing this result does not expose it.
     */
    override fun toString(): String = "Success(token=<redacted>)"
}
