/*
 * Holds a password and an optional reason for kotlinx serialization.
 */
package app.auth

import kotlinx.serialization.Serializable

/**
 * When decoding, a missing reason falls back to null.
 */
@Serializable
data class DeviceReleaseRequest(val password: String, val reason: String? = null)
