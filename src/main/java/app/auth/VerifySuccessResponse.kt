package app.auth

import kotlinx.serialization.Serializable

/**
 * Reply of /verify: the token is valid and [data] holds the account.
 */
@Serializable
data class VerifySuccessResponse(
    @JvmField val success: Boolean,
    @JvmField val data: VerifyData,
)
