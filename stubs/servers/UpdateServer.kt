// Stand-in for the app-update server (app: app/update/AppUpdateManager.kt, FetchUpdateManifestAction.java).
// Its baseUrl replaces https://auth.routerapp.example/api/auth/. It serves the manifest and the APK
// files a test publishes, and nothing else, over https with a self-signed certificate for 127.0.0.1
// made at start (keytool), or over plain http when asked.
package stubs.servers

import java.io.File
import java.security.KeyStore
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class UpdateServer(https: Boolean = true) : StubServer("/api/auth") {
    class Release(
        val versionCode: Int, val versionName: String, val bytes: ByteArray, val channel: String,
        val mandatory: Boolean, val notes: List<String>, val minSupportedVersionCode: Int?,
    ) {
        val fileName = "galnemex-" + versionName.replace(Regex("[^A-Za-z0-9._-]"), "_") + ".apk"
        val sha256 = sha256(bytes)
        val publishedAt = now()
    }

    /**
     * The PKCS12 key store (password [STORE_PASSWORD]) holding the https key and its self-signed
     * certificate; a test that trusts the stand-in uses it as its trust store. Null over http.
     */
    val keyStore: File? = if (!https) null else selfSignedKeyStore("update")

    override val tls: SSLContext? = keyStore?.let { serverTls(it) }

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

    companion object {
        const val STORE_PASSWORD = "stand-in"
    }
}

/**
 * A PKCS12 key store (password [UpdateServer.STORE_PASSWORD]) holding a key and its self-signed
 * certificate for 127.0.0.1, made now by the JDK's `keytool`; the stand-ins that speak TLS serve it.
 */
fun selfSignedKeyStore(alias: String): File = File.createTempFile("$alias-stand-in", ".p12").also { file ->
    file.delete()
    file.deleteOnExit()
    val keytool = File(System.getProperty("java.home"), "bin/keytool").path
    val made = ProcessBuilder(keytool, "-genkeypair", "-alias", alias, "-keyalg", "EC", "-groupname", "secp256r1",
        "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1", "-validity", "2", "-storetype", "PKCS12",
        "-keystore", file.path, "-storepass", UpdateServer.STORE_PASSWORD).redirectErrorStream(true).start()
    val output = made.inputStream.readBytes().decodeToString()
    check(made.waitFor() == 0) { "keytool: $output" }
}

/** The TLS context of a server that presents the key in [keyStore] (made by [selfSignedKeyStore]). */
fun serverTls(keyStore: File): SSLContext {
    val password = UpdateServer.STORE_PASSWORD.toCharArray()
    val store = KeyStore.getInstance("PKCS12").apply { keyStore.inputStream().use { load(it, password) } }
    val keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(store, password) }
    return SSLContext.getInstance("TLS").apply { init(keys.keyManagers, null, null) }
}
