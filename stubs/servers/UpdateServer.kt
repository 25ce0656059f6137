// Stand-in for the app-update server (app: app/update/AppUpdateManager.kt, FetchUpdateManifestAction.java).
// Its baseUrl replaces https://auth.routerapp.example/api/auth/. It serves the manifest and the APK
// files a test publishes, and nothing else.
package stubs.servers

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class UpdateServer : StubServer("/api/auth") {
    class Release(
        val versionCode: Int, val versionName: String, val bytes: ByteArray, val channel: String,
        val mandatory: Boolean, val notes: List<String>, val minSupportedVersionCode: Int?,
    ) {
        val fileName = "galnemex-" + versionName.replace(Regex("[^A-Za-z0-9._-]"), "_") + ".apk"
        val sha256 = sha256(bytes)
        val publishedAt = now()
    }

    private val releases = mutableListOf<Release>()
    private val downloads = mutableListOf<String>()

    // ---- for tests ----
    fun publish(
        versionCode: Int, versionName: String, bytes: ByteArray, channel: String = "stable",
        mandatory: Boolean = false, notes: List<String> = emptyList(), minSupportedVersionCode: Int? = null,
    ): Release = synchronized(lock) { Release(versionCode, versionName, bytes, channel, mandatory, notes, minSupportedVersionCode).also { releases += it } }

    /** File names the app fetched, in order. */
    fun downloads(): List<String> = synchronized(lock) { downloads.toList() }

    // ---- HTTP ----

    override fun handle(call: Call): Reply {
        val s = call.segments
        if (call.method != "GET" && call.method != "HEAD") return fail(405, "METHOD_NOT_ALLOWED", "GET only")
        return when {
            s == listOf("app-update", "latest") -> manifest(call.query["channel"] ?: "stable", null)
            s.size == 4 && s.take(3) == listOf("app-updates", "android", "files") -> {
                val release = releases.find { it.fileName == s[3] } ?: return fail(404, "NOT_FOUND", "No such file")
                if (call.method == "GET") downloads += release.fileName
                Reply(200, release.bytes, "application/vnd.android.package-archive")
            }
            // <seg> is a channel ("stable") or one published version (its name or code).
            s.size == 3 && s.take(2) == listOf("app-updates", "android") ->
                if (releases.any { it.channel == s[2] }) manifest(s[2], null)
                else releases.find { it.versionName == s[2] || it.versionCode.toString() == s[2] }?.let { manifest(it.channel, it) }
                    ?: fail(404, "NOT_FOUND", "No such version")
            else -> fail(404, "NOT_FOUND", "No such endpoint")
        }
    }

    private fun manifest(channel: String, pinned: Release?): Reply {
        val release = pinned ?: releases.filter { it.channel == channel }.maxByOrNull { it.versionCode }
        val item = release?.let { r ->
            buildJsonObject {
                put("channel", r.channel); put("fileName", r.fileName); put("versionName", r.versionName); put("versionCode", r.versionCode)
                put("sizeBytes", r.bytes.size.toLong()); put("checksumSha256", r.sha256); put("publishedAt", r.publishedAt)
                put("mandatory", r.mandatory); put("notes", JsonArray(r.notes.map(::JsonPrimitive)))
                put("minSupportedVersionCode", r.minSupportedVersionCode)
                put("downloadPath", "/api/auth/app-updates/android/files/${r.fileName}")
            }
        } ?: JsonNull
        // "latest" is what app-update/latest reads; "item" is what the per-version manifest reads.
        return ok { put("data", buildJsonObject { put("platform", "android"); put("channel", channel); put("latest", item); put("item", item) }) }
    }
}
