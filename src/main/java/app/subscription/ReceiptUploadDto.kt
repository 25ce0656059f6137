/*
 * State of a receipt upload decoded from snake_case JSON, where only status is required; absent
 * sizes and offsets default to zero and flags to false.
 */
package app.subscription

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ReceiptUploadDto(
    @SerialName("upload_id") val uploadId: String? = null,
    @SerialName("content_type") val contentType: String? = null,
    @SerialName("total_size") val totalSize: Int = 0,
    @SerialName("next_offset") val nextOffset: Int = 0,
    @SerialName("expected_sha256") val expectedSha256: String? = null,
    val status: String,
    val completed: Boolean = false,
    val replayed: Boolean = false,
    @SerialName("completed_at") val completedAt: String? = null
)
