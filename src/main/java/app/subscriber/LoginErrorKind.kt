/*
 * Nine outcomes of reading a router login from its log: NONE plus eight rejection causes, the last
 * being OTHER.
 */
package app.subscriber

/** Why the router rejected a login, read from its log; NONE where the last login went through. */
enum class LoginErrorKind {
    NONE,
    TRANSFER_LIMIT,
    TIME_LIMIT,
    SHARED_SESSION_LIMIT,
    CREDENTIALS,
    AUTHORIZATION_BUSY,
    USERNAME_NOT_FOUND,
    RADIUS_UNREACHABLE,
    OTHER,
}
