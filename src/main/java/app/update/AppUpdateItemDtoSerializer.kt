/*
 * Decodes one release entry of the update manifest. channel, fileName, versionCode and
 * downloadPath must be present, while omitted fields take their defaults, such as size 0 and no
 * notes.
 */
package app.update

import kotlinx.serialization.Serializable

@Serializable
internal data class AppUpdateItemDto(
    val channel: String,
    val fileName: String,
    val versionName: String? = null,
    val versionCode: Int,
    val sizeBytes: Long = 0,
    val checksumSha256: String? = null,
    val publishedAt: String? = null,
    val mandatory: Boolean = false,
    val notes: List<String> = emptyList(),
    val minSupportedVersionCode: Int? = null,
    val downloadPath: String,
)
