// Stand-in for MikroTik's RouterOS version pages (app: app/network2/RouterOsVersionFetcher.kt):
// /routeros/LATEST.7 and /routeros/LATEST.7long of upgrade.mikrotik.com, /download/changelogs of
// mikrotik.com, and the package files the app probes with HEAD. Its baseUrl replaces both
// https://upgrade.mikrotik.com and https://mikrotik.com. It serves the texts and files a test gives it.
package stubs.servers

/**
 * Serves only the pages a test registered, keyed by path with one leading slash; other paths get
 * 404, methods besides GET and HEAD get 405, and every request is logged.
 */
class VersionPagesServer : StubServer("") {
    private class Page(val bytes: ByteArray, val contentType: String)

    private val pages = mutableMapOf<String, Page>()
    private val hits = mutableListOf<String>()

    override val baseUrl: String get() = "http://127.0.0.1:$port"

    // ---- for tests ----
    /** Serves [text] at [path] (e.g. "/routeros/LATEST.7" with "7.16.1 1728569190"). */
    fun setPage(path: String, text: String, contentType: String = "text/plain; charset=utf-8") = setFile(path, text.toByteArray(), contentType)
    fun setFile(path: String, bytes: ByteArray, contentType: String = "application/octet-stream") =
        synchronized(lock) { pages["/" + path.trimStart('/')] = Page(bytes, contentType) }
    fun setLatest(channel: String, text: String) = setPage("/routeros/LATEST.$channel", text)
    fun setChangelogs(html: String) = setPage("/download/changelogs", html, "text/html; charset=utf-8")
    /** "METHOD /path" of each request, in order. */
    fun requests(): List<String> = synchronized(lock) { hits.toList() }

    // ---- HTTP ----

    override fun handle(call: Call): Reply {
        val path = "/" + call.segments.joinToString("/")
        hits += "${call.method} $path"
        if (call.method != "GET" && call.method != "HEAD") return Reply(405, "Method Not Allowed".toByteArray(), "text/plain")
        val page = pages[path] ?: return Reply(404, "Not Found".toByteArray(), "text/plain")
        return Reply(200, page.bytes, page.contentType)
    }
}
