/*
 * Gathers candidate version entries from three sources: two latest-version files on the upgrade
 * host (tagged stable and long-term) and entries scraped from a changelog page. Page entries are
 * kept only if they start with "7.". Each candidate then gets a HEAD request against the download
 * URL the repository builds for the normalized base. Only candidates that answer successfully are
 * returned, at most 12. One OkHttp client with 20-second connect and 45-second read timeouts
 * serves every request. An exception is thrown when no candidates are found or none pass the
 * check.
 */
package app.network2

import app.network.ServerEndpoints
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request

class RouterOsVersionFetcher(private val repository: RouterOsManager, private val baseUrl: String) {
    suspend fun fetch(): List<VersionItem> {
        val normalizedBase = repository.normalizeBaseUrl(baseUrl)
        val client = OkHttpClient.Builder().connectTimeout(20, TimeUnit.SECONDS).readTimeout(45, TimeUnit.SECONDS).followRedirects(true).followSslRedirects(true).build()
        // Insertion order is preserved, so HEAD checks run stable, then long-term, then page
        // order.
        val versions = linkedSetOf<VersionItem>()
        repository.fetchLatestVersion(client, "${ServerEndpoints.url("versions", "https://upgrade.mikrotik.com/routeros")}/LATEST.7")?.let { versions += VersionItem(it, "stable") }
        repository.fetchLatestVersion(client, "${ServerEndpoints.url("versions", "https://upgrade.mikrotik.com/routeros")}/LATEST.7long")?.let { versions += VersionItem(it, "long-term") }
        val page = repository.fetchPage(client, ServerEndpoints.url("changelogs", "https://mikrotik.com/download/changelogs"), html = true)
        if (page != null) {
            val lines = page.lines()
            val parsed = linkedSetOf<VersionItem>()
            Regex("wire:key=\\\"routeros-([^\\\"]+)\\\"").let { regex ->
                var i = 0
                while (i < lines.size) {
                    val m = regex.find(lines[i])
                    if (m == null) {
                        i++
                        continue
                    }
                    val version = m.groupValues[1].trim()
                    i++
                    var next = i
                    // The block is every line after this marker up to the next marker or the end
                    // of the page; its channel words tag the version.
                    while (next < lines.size && regex.find(lines[next]) == null) next++
                    val block = lines.subList(i, next).joinToString("\n")
                    if (block.contains("Stable", true)) parsed += VersionItem(version, "stable")
                    // Both checks can match, giving one version two entries with different
                    // channels.
                    if (block.contains("Long-term", true)) parsed += VersionItem(version, "long-term")
                    i = next
                }
            }
            // The "7." filter applies only to scraped entries, not the two latest-version results.
            versions += parsed.toList().filter { it.version.startsWith("7.") }
        }
        if (versions.isEmpty()) throw IllegalStateException("تعذر جلب إصدارات RouterOS المتاحة من الموقع الرسمي")
        val valid = mutableListOf<VersionItem>()
        for (v in versions) {
            val check = Request.Builder().url(repository.versionDownloadUrl(v.version, normalizedBase)).head().header("User-Agent", "Mozilla/5.0 (Android) MikroTikApp/2.0").build()
            // Any exception, such as a timeout, counts as a failed check.
            if (runCatching { client.newCall(check).execute().use { it.isSuccessful } }.getOrDefault(false)) valid += v
            // The loop stops once 12 versions pass, so later candidates are never checked.
            if (valid.size >= 12) break
        }
        if (valid.isEmpty()) throw IllegalStateException("لم يتم العثور على إصدارات متوافقة مع معمارية الراوتر الحالية")
        return valid
    }
}
