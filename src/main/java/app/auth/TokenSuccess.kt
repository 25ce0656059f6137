package app.auth

/** Successful result carrying a token. */
data class TokenSuccess(val token: String) : AuthResult {
    /**
     * The token appears in full, so anything that logs or prints this result exposes it.
     */
    override fun toString(): String = "Success(token=$token)"
}
