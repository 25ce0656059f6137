package app.network2

/** The outcome of logging in to a router, or of testing a connection to it. */
sealed class LoginResult

/** The router accepted the credentials. */
data object LoginSuccess : LoginResult()
