/*
 * Shared state and network probes for naming a device's vendor. The cache and the failures map
 * live in the object, so they outlast a single probe run. Each probe opens its own short-lived
 * connection with a 1.5-second timeout and turns any exception into "", so callers only ever see
 * text or an empty string. normalizeVendor maps probe text to a vendor name and vendorBonus
 * weights it. The SNMP probe builds its request with tlv and reads the reply with sysDescrOf.
 */
package app.network2

import java.io.ByteArrayOutputStream
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import java.net.URL
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * What the device fingerprint probe (ButtonContent.fingerprint) keeps between runs, the fingerprints
 * by MAC or host and the failures by host, and the three probes it runs: the web page, the SSH
 * banner and the SNMP system description of a host. A probe that gets no answer gives "".
 */
object FingerprintRegistry {
    /**
     * Held by the object, so entries persist across probe runs.
     */
    val cache = LruStringCache(256)
    /**
     * ConcurrentHashMap lets several threads record and read failures without external locking.
     */
    val failures = ConcurrentHashMap<String, FailureEntry>()

    /**
     * Used as the connect and read timeout in every probe, so one unanswering stage costs at most
     * about 1.5 seconds.
     */
    private const val TIMEOUT_MS = 1500

    // sysDescr.0 (1.3.6.1.2.1.1.1.0), BER-encoded.
    private val SYS_DESCR_OID = byteArrayOf(0x2B, 0x06, 0x01, 0x02, 0x01, 0x01, 0x01, 0x00)

    /** The Server header and the page title of the host's web interface on port 80. */
    fun probeHttp(host: String): String = try {
        val connection = URL("http", host, 80, "/").openConnection() as HttpURLConnection
        connection.connectTimeout = TIMEOUT_MS
        connection.readTimeout = TIMEOUT_MS
        // Redirects are not followed, so the Server header and body come from this host's own
        // reply, not from a redirect target.
        connection.instanceFollowRedirects = false
        try {
            val code = connection.responseCode
            val server = connection.getHeaderField("Server").orEmpty()
            // HttpURLConnection throws from inputStream on a 4xx or 5xx code, so errorStream is
            // read instead. It can be null, which gives an empty page.
            val stream = if (code >= 400) connection.errorStream else connection.inputStream
            // The title sits near the top of the page; 8 KiB is enough to find it.
            val page = stream?.use { input ->
                val buffer = ByteArray(8192)
                var total = 0
                // read may return fewer bytes than asked, so the loop keeps filling until the
                // buffer is full or the stream ends. For example, reads of 3000 and then 5192
                // bytes reach 8192 and stop.
                while (total < buffer.size) {
                    val read = input.read(buffer, total, buffer.size - total)
                    if (read < 0) break
                    total += read
                }
                // Nothing past 8192 bytes is read. A multibyte character cut off at the end
                // decodes to a replacement character.
                String(buffer, 0, total, Charsets.UTF_8)
            }.orEmpty()
            // The title may not contain '<'. If either the title or the Server header is empty,
            // trim removes the joining space.
            val title = Regex("<title[^>]*>([^<]*)</title>", RegexOption.IGNORE_CASE).find(page)?.groupValues?.get(1).orEmpty()
            "$server $title".trim()
        } finally {
            // disconnect runs even when reading throws, before the outer catch turns the failure
            // into "".
            connection.disconnect()
        }
    } catch (e: Exception) {
        ""
    }

    /** The identification line an SSH server sends first on port 22, e.g. "SSH-2.0-ROSSSH". */
    fun probeSsh(host: String): String = try {
        Socket().use { socket ->
            socket.connect(InetSocketAddress(host, 22), TIMEOUT_MS)
            socket.soTimeout = TIMEOUT_MS
            val input = socket.getInputStream()
            val line = StringBuilder()
            // Reads byte by byte up to 255 characters, stopping at LF and skipping CR, so
            // "SSH-2.0-ROSSSH\r\n" yields "SSH-2.0-ROSSSH".
            while (line.length < 255) {
                val b = input.read()
                if (b < 0 || b == '\n'.code) break
                if (b != '\r'.code) line.append(b.toChar())
            }
            // A first line that does not start with "SSH-", such as another service answering on
            // port 22, becomes "".
            line.toString().trim().takeIf { it.startsWith("SSH-") }.orEmpty()
        }
    } catch (e: Exception) {
        ""
    }

    /** The system description (sysDescr.0) an SNMPv1 agent with the public community gives on UDP 161. */
    fun probeSnmp(host: String): String = try {
        // The request is nested inside out with tlv: first the binding for the sysDescr.0
        // identifier, then the PDU around it, then the message carrying the public community
        // around that.
        val varBind = tlv(0x30, tlv(0x06, SYS_DESCR_OID) + byteArrayOf(0x05, 0x00))
        val pdu = tlv(
            0xA0,
            tlv(0x02, byteArrayOf(0x01)) + tlv(0x02, byteArrayOf(0x00)) + tlv(0x02, byteArrayOf(0x00)) +
                tlv(0x30, varBind)
        )
        val message = tlv(0x30, tlv(0x02, byteArrayOf(0x00)) + tlv(0x04, "public".toByteArray(Charsets.US_ASCII)) + pdu)
        DatagramSocket().use { socket ->
            socket.soTimeout = TIMEOUT_MS
            // One datagram is sent and one reply awaited. A lost packet or a silent host ends in a
            // SocketTimeoutException after 1.5 seconds, which gives "".
            socket.send(DatagramPacket(message, message.size, InetAddress.getByName(host), 161))
            // A reply longer than 1500 bytes is truncated to the buffer; sysDescrOf then returns
            // "" if the string runs past the end.
            val buffer = ByteArray(1500)
            val reply = DatagramPacket(buffer, buffer.size)
            socket.receive(reply)
            // copyOf cuts the buffer to the received length, so the parser's bounds checks use the
            // real reply size.
            sysDescrOf(buffer.copyOf(reply.length))
        }
    } catch (e: Exception) {
        ""
    }

    /**
     * The vendor a probe answer names, from its banner, header, title or description text, or ""
     * when it names none that the app knows. ROSSSH is the SSH server of RouterOS.
     */
    fun normalizeVendor(text: String): String {
        // The checks run in order, so text naming two vendors gets the one listed first; for
        // example, "RouterOS on Cisco" gives MikroTik.
        val sig = text.lowercase(Locale.ROOT)
        return when {
            sig.contains("mikrotik") || sig.contains("routeros") || sig.contains("rosssh") -> "MikroTik"
            sig.contains("ubiquiti") || sig.contains("ubnt") || sig.contains("airos") || sig.contains("unifi") -> "Ubiquiti"
            sig.contains("openwrt") || sig.contains("luci") || sig.contains("lede") -> "OpenWrt"
            sig.contains("tp-link") || sig.contains("tplink") -> "TP-Link"
            sig.contains("tenda") -> "Tenda"
            sig.contains("comfast") -> "Comfast"
            sig.contains("cisco") -> "Cisco"
            sig.contains("huawei") -> "Huawei"
            else -> ""
        }
    }

    /**
     * Extra score per source for a vendor the app can query as an access point (the ApProbe paths:
     * MikroTik, Ubiquiti, OpenWrt), so it wins a tie against a vendor it can only name.
     */
    fun vendorBonus(vendor: String): Int = when (vendor) {
        "MikroTik" -> 6
        "Ubiquiti", "OpenWrt" -> 4
        else -> 0
    }

    /**
     * For example, a 6-byte value gives the tag, 06, then the bytes; a 200-byte value gives the
     * tag, 81, C8, then the bytes.
     */
    private fun tlv(tag: Int, value: ByteArray): ByteArray {
        val out = ByteArrayOutputStream()
        out.write(tag)
        // Short form below 128 bytes, else one length byte after 0x81 (the request stays small).
        if (value.size < 0x80) {
            out.write(value.size)
        } else {
            out.write(0x81)
            out.write(value.size)
        }
        out.write(value)
        return out.toByteArray()
    }

    /** The octet string that follows the sysDescr.0 identifier in an SNMP response, or "". */
    private fun sysDescrOf(reply: ByteArray): String {
        // Searches the reply for the encoded identifier, tag and length included, instead of
        // parsing the whole message; the first match wins.
        val oid = tlv(0x06, SYS_DESCR_OID)
        var at = -1
        // When the reply is shorter than the pattern, the range is empty and at stays -1.
        for (i in 0..reply.size - oid.size) {
            if ((oid.indices).all { reply[i + it] == oid[it] }) {
                at = i + oid.size
                break
            }
        }
        // The value must be an octet string with room for its length byte, or the parse gives up
        // with "".
        if (at < 0 || at + 2 > reply.size || reply[at] != 0x04.toByte()) return ""
        var length = reply[at + 1].toInt() and 0xFF
        var start = at + 2
        // In the long form, the low seven bits count the length bytes that follow, and only one or
        // two are accepted. For example, 81 A0 means 160 bytes and 82 01 00 means 256, with the
        // string starting after those bytes.
        if (length >= 0x80) {
            val count = length and 0x7F
            if (count !in 1..2 || start + count > reply.size) return ""
            length = 0
            repeat(count) { length = (length shl 8) or (reply[start + it].toInt() and 0xFF) }
            start += count
        }
        // A declared length past the end of the reply, as after truncation, gives "" rather than a
        // partial string.
        if (start + length > reply.size) return ""
        return String(reply, start, length, Charsets.UTF_8).trim()
    }
}
