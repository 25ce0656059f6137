/*
 * Fills in default profile and server values for a hotspot user form, and probes a gateway's web
 * interface over the active network to learn which scheme answers and whether it asks for a login.
 * applyDefaults never changes the form itself and reports a changed copy through its callback.
 * probe tries the preferred scheme and then the other one, and follows a few checked same-host
 * redirects for each. It stops early once a login page is detected.
 */
package ui.hotspot

import app.login.isLoginRequired
import app.network2.DiscoveryUseCase
import app.network2.HotspotServer
import app.network2.WebProbe
import java.net.HttpURLConnection
import java.net.URL
import javax.net.ssl.SSLException
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive

/**
 * Bodies longer than this are cut off before login detection sees them.
 */
private const val MaxProbeResponseBytes = 8192

/**
 * This is the hop limit for each scheme; when it is reached, bestResult keeps whatever an earlier
 * attempt set.
 */
private const val MaxProbeRedirects = 3

private object HotspotProbe {
    fun applyDefaults(
        form: HotspotUserForm,
        allowCleartext: Boolean,
        onFormChange: (HotspotUserForm) -> Unit,
        profileOptions: List<String>,
        hostEntries: List<HotspotServer>,
    ) {
        // When cleartext is allowed the form is left untouched.
        if (allowCleartext) return
        val desiredProfile = if (form.profile.isBlank()) {
            // A blank profile becomes the only option, else an option named "default", else it
            // stays blank; options [a, b] leave it blank.
            profileOptions.singleOrNull()
                ?: profileOptions.firstOrNull { it == "default" }
                ?: ""
        } else {
            form.profile
        }
        val desiredServer = if (form.server.isBlank()) {
            // A blank server becomes the sole host's name, or "all" when there are zero or several
            // hosts.
            hostEntries.singleOrNull()?.name ?: "all"
        } else {
            form.server
        }
        // The callback fires only on a real change, so calling this again with a filled form does
        // nothing.
        if (desiredProfile != form.profile || desiredServer != form.server) {
            onFormChange(form.copy(profile = desiredProfile, server = desiredServer))
        }
    }

    suspend fun probe(
        discoveryUseCase: DiscoveryUseCase,
        prioritizedScheme: String,
        gatewayHost: String,
        allowCleartext: Boolean,
    ): WebProbe {
        // Without an active network nothing is contacted.
        val activeNetwork = discoveryUseCase.activeNetwork() ?: return WebProbe()
        var bestResult = WebProbe()
        // prioritizedScheme "http" gives [http, https]; with allowCleartext false only [https]
        // remains.
        for (scheme in listOf(prioritizedScheme, if (prioritizedScheme == "https") "http" else "https").distinct().filter { it == "https" || allowCleartext }) {
            coroutineContext.ensureActive()
            val allowedPorts = listOf(-1, 80, 443)
            var location = URL("$scheme://$gatewayHost/")
            var redirects = 0
            loop@ while (redirects < MaxProbeRedirects) {
                coroutineContext.ensureActive()
                val connection = activeNetwork.network.openConnection(location) as HttpURLConnection
                try {
                    connection.connectTimeout = 2000
                    connection.readTimeout = 2000
                    // Redirects are followed by hand so each hop can be checked first.
                    connection.instanceFollowRedirects = false
                    connection.setRequestProperty("Connection", "close")
                    val responseCode = connection.responseCode
                    val redirectTarget = connection.getHeaderField("Location")
                    if (responseCode in 300..399 && redirectTarget != null && redirectTarget.isNotBlank()) {
                        val redirectLocation = URL(location, redirectTarget)
                        location = redirectLocation
                        // Only redirects to the same host, without credentials and on default ports, are followed.
                        val safeRedirect = redirectLocation.host == gatewayHost &&
                                redirectLocation.userInfo == null &&
                                redirectLocation.port in allowedPorts &&
                                redirectLocation.protocol in listOf("http", "https") &&
                                !(redirectLocation.protocol == "http" && !allowCleartext)
                        if (!safeRedirect) {
                            // A rejected redirect is recorded with its 3xx code and the scheme
                            // being tried, and this scheme ends.
                            bestResult = WebProbe(code = responseCode, scheme = scheme)
                            break@loop
                        }
                        redirects++
                        continue@loop
                    } else {
                        // Reads at most MaxProbeResponseBytes of the body.
                        val responseText = (if (responseCode >= 400) connection.errorStream else connection.inputStream)?.use { input ->
                            val buffer = ByteArray(MaxProbeResponseBytes)
                            var total = 0
                            while (total < MaxProbeResponseBytes) {
                                val read = input.read(buffer, total, MaxProbeResponseBytes - total)
                                if (read <= 0) break
                                total += read
                            }
                            String(buffer, 0, total, Charsets.UTF_8)
                        }.orEmpty()
                        val loginRequired = isLoginRequired(
                            responseCode,
                            connection.getHeaderField("X-LuCI-Login-Required"),
                            responseText,
                        )
                        val protocol = location.protocol
                        // The scheme reported comes from the final URL, which differs from the
                        // tried scheme after a cross-scheme redirect.
                        bestResult = WebProbe(code = responseCode, scheme = protocol, loginRequired = loginRequired)
                        // A login page ends the whole probe; otherwise a later scheme may
                        // overwrite this result.
                        if (loginRequired) return bestResult
                        break@loop
                    }
                } catch (error: CancellationException) {
                    throw error
                } catch (error: SSLException) {
                    // A TLS failure records only the scheme, and only if no earlier attempt got a
                    // status code.
                    if (bestResult.code == null) bestResult = WebProbe(scheme = scheme)
                    break@loop
                } catch (error: Exception) {
                    // Timeouts and other errors end this scheme and keep any earlier result.
                    break@loop
                } finally {
                    // This runs on every exit, including continue and return, so each hop's
                    // connection is released.
                    connection.disconnect()
                }
            }
        }
        return bestResult
    }
}
