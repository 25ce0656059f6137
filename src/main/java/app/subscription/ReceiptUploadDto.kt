package app.subscription

import kotlinx.serialization.Serializable

/**
 * Field names mirror the server's snake_case JSON; only status is required, the rest fall back to
 * defaults.
 */
@Serializable
data class ReceiptUploadDto(
    val upload_id: String? = null,
    val content_type: String? = null,
    val total_size: Int = 0,
    val next_offset: Int = 0,
    val expected_sha256: String? = null,
    val status: String,
    val completed: Boolean = false,
    val replayed: Boolean = false,
    val completed_at: String? = null
)
