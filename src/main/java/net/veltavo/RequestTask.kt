/*
 * Finds routers on the local network by broadcasting MNDP probes and turning the replies into
 * DiscoveredDevice records, then checks each router's API ports. loadAll calls
 * discoverMndpDevices, which opens a UDP socket and sends probes through sendProbes to every
 * address from getBroadcastAddresses. It then collects replies for six seconds and hands each one
 * to parseMndpPacket, which tries four framings with parseMndpTlvs. Address ints in this file put
 * the lowest byte first, so intToInetAddress, intToIpString and toLittleEndianInt must all use the
 * same layout.
 */
package net.veltavo

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.fingerprint.FingerprintManager
import android.net.wifi.WifiManager
import app.telegram.NonFatalLogger
import com.galnemex.mikrotik.data.model.DiscoveredDevice
import app.network2.ParsedTlv
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.Inet4Address
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.NetworkInterface
import java.net.Socket
import java.net.SocketTimeoutException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.concurrent.ConcurrentHashMap

class RequestTask private constructor(val context: Context) {

    constructor(context: Context, marker: Byte) : this(context)

    /**
     * Keeps the application context rather than the caller's context.
     */
    constructor(context: Context, mode: Int) : this(context.applicationContext)

    /**
     * Finds routers on the local network: an MNDP sweep, then a TCP connect to each one's API port
     * (8728, else the TLS port 8729) to fill in the port and the time it took. A router whose API
     * answers on neither port keeps the default port and no latency.
     */
    fun loadAll(): List<DiscoveredDevice> = discoverMndpDevices().map { device ->
        val plainStart = System.currentTimeMillis()
        if (canConnect(device.host, 8728)) {
            return@map device.copy(port = 8728, isTls = false, latencyMs = System.currentTimeMillis() - plainStart)
        }
        // The timer restarts here, so the up to 300 ms spent on a failed 8728 attempt is not
        // counted in the TLS latency.
        val tlsStart = System.currentTimeMillis()
        if (canConnect(device.host, 8729)) {
            device.copy(port = 8729, isTls = true, latencyMs = System.currentTimeMillis() - tlsStart)
        } else {
            device
        }
    }

    fun getBroadcastAddresses(): ArrayList<InetAddress> {
        val broadcasts = ArrayList<InetAddress>()
        // The limited broadcast address is always added first, so it stays ahead of any duplicate
        // during the de-duplication below.
        broadcasts.add(InetAddress.getByName("255.255.255.255"))
        val wifi =
            context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
        val dhcp = wifi?.dhcpInfo
        val fromDhcp =
            if (dhcp != null && dhcp.ipAddress != 0 && dhcp.netmask != 0) {
                val subnet = dhcp.ipAddress and dhcp.netmask
                val broadcast = subnet or dhcp.netmask.inv()
                listOf(intToInetAddress(broadcast))
            } else {
                emptyList()
            }
        broadcasts.addAll(fromDhcp)
        val interfaces = NetworkInterface.getNetworkInterfaces()
        val nets = interfaces?.toList().orEmpty()
        val fromInterfaces = ArrayList<InetAddress>()
        nets.forEach { net ->
            if (!net.isUp || net.isLoopback) return@forEach
            net.interfaceAddresses.forEach { ia ->
                val addr = ia.address as? Inet4Address ?: return@forEach
                if (addr.isLoopbackAddress) return@forEach
                val prefix = ia.networkPrefixLength.toInt()
                // A /32 address has no broadcast address. On an Int, a shift by 32 acts as a shift
                // by 0, so prefix 0 would give a full mask instead of an empty one.
                if (prefix <= 0 || prefix >= 32) return@forEach
                val mask = 0xFFFFFFFF.toInt() shl (32 - prefix)
                // the address bytes are read little-endian, so the mask is byte-swapped to match
                val reversedMask = Integer.reverseBytes(mask)
                val ipInt = addr.address.toLittleEndianInt()
                val broadcast = (ipInt and reversedMask) or reversedMask.inv()
                fromInterfaces.add(intToInetAddress(broadcast))
            }
        }
        broadcasts.addAll(fromInterfaces)
        val uniq = HashSet<String>()
        val out = ArrayList<InetAddress>()
        // De-duplicates by text form, keeping the first occurrence and the original order.
        broadcasts.forEach { inet ->
            if (uniq.add(inet.hostAddress)) out.add(inet)
        }
        return out
    }

    companion object {
        fun getFingerprintManager(context: Context): FingerprintManager? {
            // Returns null when the device lacks the fingerprint feature, so callers must handle a
            // missing manager.
            return if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)) {
                context.getSystemService(FingerprintManager::class.java)
            } else {
                null
            }
        }

        /**
         * Takes the lowest byte as the first octet, so 0xFF01A8C0 becomes 192.168.1.255.
         */
        fun intToInetAddress(value: Int): InetAddress {
            return InetAddress.getByAddress(
                byteArrayOf(
                    (value and 0xFF).toByte(),
                    (value shr 8 and 0xFF).toByte(),
                    (value shr 16 and 0xFF).toByte(),
                    (value shr 24 and 0xFF).toByte(),
                ),
            )
        }

        fun isMostlyPrintable(bytes: ByteArray): Boolean {
            if (bytes.isEmpty()) return false
            // Bytes are signed, so any value of 0x80 or above is negative and never counts. With
            // 10 bytes, 7 printable ones are enough.
            val printableCount = bytes.count { it in 32..126 }
            return printableCount >= bytes.size * 0.7
        }

        fun getLocalIpv4Addresses(): Set<String> {
            // The set keeps insertion order. discoverMndpDevices uses it to drop datagrams sent
            // from this device, such as its own probes.
            val out = LinkedHashSet<String>()
            NetworkInterface.getNetworkInterfaces()?.toList().orEmpty().forEach { iface ->
                if (!iface.isUp || iface.isLoopback) return@forEach
                iface.interfaceAddresses.forEach { addr ->
                    val ipv4 = addr.address as? java.net.Inet4Address ?: return@forEach
                    if (!ipv4.isLoopbackAddress) {
                        ipv4.hostAddress?.let { out.add(it) }
                    }
                }
            }
            return out
        }
    }
}

// Reads the first four bytes as a little-endian int; shorter arrays give 0.
private fun ByteArray.toLittleEndianInt(): Int {
    if (size < 4) return 0
    return (this[0].toInt() and 0xFF) or
        ((this[1].toInt() and 0xFF) shl 8) or
        ((this[2].toInt() and 0xFF) shl 16) or
        ((this[3].toInt() and 0xFF) shl 24)
}

internal fun RequestTask.canConnect(
    host: String,
    port: Int,
): Boolean {
    return try {
        // Only the 300 ms connect timeout matters here, because nothing is read. Any failure
        // returns false, including an unresolvable host or a refused connection.
        java.net.Socket().use { socket ->
            socket.soTimeout = 300
            socket.connect(InetSocketAddress(host, port), 300)
        }
        true
    } catch (e: Exception) {
        false
    }
}

private fun openDiscoverySocket(port: Int): DatagramSocket {
    // The socket is created unbound so that reuseAddress can be set before binding. Port 0 lets
    // the system choose a free port.
    val socket = DatagramSocket(null)
    try {
        socket.reuseAddress = true
        socket.broadcast = true
        socket.bind(InetSocketAddress(port))
    } catch (e: Exception) {
        // Closes the socket before rethrowing, so a failed bind does not leave it open.
        runCatching { socket.close() }
        throw e
    }
    return socket
}

internal fun RequestTask.discoverMndpDevices(): List<DiscoveredDevice> {
    // prefer the MNDP port, fall back to any free port
    val socket = runCatching { openDiscoverySocket(5678) }
        .getOrElse { openDiscoverySocket(0) }
    // A 500 ms receive timeout lets the loop recheck the six-second deadline even when no replies
    // arrive.
    socket.soTimeout = 500

    val wifi =
        context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
    // Without a WifiManager, discovery runs with no lock. A lock that was acquired is released in
    // the finally block.
    val multicastLock =
        wifi
            ?.createMulticastLock("mndp-discovery")
            ?.apply {
                setReferenceCounted(true)
                acquire()
            }

    try {
        val broadcasts = getBroadcastAddresses()
        RequestTask.sendProbes(socket, broadcasts)

        val byIp = ConcurrentHashMap<String, DiscoveredDevice>()
        val localIps = RequestTask.getLocalIpv4Addresses()
        // The buffer is reused for every packet. Parsing copies out everything it keeps, so later
        // receives do not change earlier results.
        val buffer = ByteArray(1500)
        val deadline = System.currentTimeMillis() + 6_000

        while (System.currentTimeMillis() < deadline) {
            try {
                val packet = DatagramPacket(buffer, buffer.size)
                socket.receive(packet)
                // skip our own probes
                if (packet.address.hostAddress in localIps) continue

                val device =
                    RequestTask.parseMndpPacket(packet.data, packet.length, packet.address)
                if (device != null) {
                    // Entries are keyed by MAC when one is known, otherwise by sender IP. Repeated
                    // replies from one router collapse into a single entry, and the latest reply
                    // wins.
                    byIp[device.mac ?: device.host] = device
                }
            } catch (e: SocketTimeoutException) {
                // nothing received yet, keep listening until the deadline
            } catch (e: Exception) {
                NonFatalLogger.logNonFatal(
                    e,
                    "DeviceDiscovery",
                    "MNDP receive failed, aborting discovery",
                )
                // Any other error stops listening, but the devices collected so far are still
                // returned.
                break
            }
        }

        return byIp.values.toList()
    } finally {
        multicastLock?.release()
        runCatching { socket.close() }
    }
}

internal fun RequestTask.Companion.parseMndpPacket(
    data: ByteArray,
    length: Int,
    sender: InetAddress,
): DiscoveredDevice? {
    // Fewer than 8 bytes cannot hold the 4-byte header plus one 4-byte TLV header.
    if (length < 8) return null
    val host = sender.hostAddress ?: return null
    // try without the 4-byte header first, then the whole packet, each in both byte orders
    val noPreambleBe = RequestTask.parseMndpTlvs(data.copyOfRange(4, length), length - 4, ByteOrder.BIG_ENDIAN)
    // The first framing whose result reports hasAnyValue() is used, and later framings are not
    // tried. If none report a value, the packet is dropped.
    val canonical =
        if (noPreambleBe.hasAnyValue()) {
            noPreambleBe
        } else {
            val noPreambleLe = RequestTask.parseMndpTlvs(data.copyOfRange(4, length), length - 4, ByteOrder.LITTLE_ENDIAN)
            if (noPreambleLe.hasAnyValue()) {
                noPreambleLe
            } else {
                val directBe = RequestTask.parseMndpTlvs(data, length, ByteOrder.BIG_ENDIAN)
                if (directBe.hasAnyValue()) {
                    directBe
                } else {
                    RequestTask.parseMndpTlvs(data, length, ByteOrder.LITTLE_ENDIAN)
                }
            }
        }
    if (!canonical.hasAnyValue()) return null

    return DiscoveredDevice(
        host = host,
        mac = canonical.mac,
        identity = canonical.identity,
        board = canonical.board,
        version = canonical.version,
    )
}

internal fun RequestTask.Companion.intToIpString(value: Int): String? {
    return runCatching {
            // Uses the same lowest-byte-first layout as intToInetAddress, but returns the text
            // form, or null instead of throwing.
            java.net.InetAddress.getByAddress(
                    byteArrayOf(
                        (value and 0xFF).toByte(),
                        (value shr 8 and 0xFF).toByte(),
                        (value shr 16 and 0xFF).toByte(),
                        (value shr 24 and 0xFF).toByte(),
                    ),
                )
                .hostAddress
        }
        .getOrNull()
}

internal fun RequestTask.Companion.parseMndpTlvs(
    data: ByteArray,
    length: Int,
    byteOrder: ByteOrder,
): ParsedTlv {
    // The buffer's limit is set to length, so bytes past it in a larger array are ignored.
    val buffer = ByteBuffer.wrap(data, 0, length).order(byteOrder)
    var mac: String? = null
    var identity: String? = null
    var version: String? = null
    var board: String? = null

    // Each TLV starts with a 2-byte type and a 2-byte length in the chosen byte order, both read
    // as unsigned. Fewer than 4 leftover bytes end parsing.
    while (buffer.remaining() >= 4) {
        val type = buffer.short.toInt() and 0xFFFF
        val tlvLength = buffer.short.toInt() and 0xFFFF
        // A zero length, or one running past the end, stops parsing but keeps the fields already
        // found. With the wrong byte order, a length of 6 reads as 1536, so parsing stops here.
        if (tlvLength <= 0 || tlvLength > buffer.remaining()) break
        val value = ByteArray(tlvLength)
        buffer.get(value)

        when (type) {
            // Only a 6-byte value counts as a MAC, formatted as uppercase colon-separated hex;
            // negative bytes print as their unsigned value, such as AB. Unlike the text fields, a
            // later type 1 overwrites an earlier one.
            1 -> if (tlvLength == 6) mac = value.joinToString(":") { "%02X".format(it) }
            // Known text types keep their first value and ignore repeats.
            5 -> if (identity == null) identity = bytesToString(value)
            7 -> if (version == null) version = bytesToString(value)
            8, 12 -> if (board == null) board = bytesToString(value)
            else -> {
                // unknown types fill the first still-empty text field
                if (identity == null && isMostlyPrintable(value)) {
                    identity = bytesToString(value)
                } else if (board == null && isMostlyPrintable(value)) {
                    board = bytesToString(value)
                } else if (version == null && isMostlyPrintable(value)) {
                    version = bytesToString(value)
                }
            }
        }
    }

    return ParsedTlv(mac, identity, board, version)
}

internal fun RequestTask.Companion.sendProbes(
    socket: DatagramSocket,
    broadcasts: List<InetAddress>,
) {
    // Each of these four payloads goes to every broadcast address on port 5678, so three addresses
    // produce twelve datagrams.
    val payloads =
        listOf(
            ByteArray(0),
            byteArrayOf(0x00, 0x00),
            byteArrayOf(0x4D, 0x4E, 0x44, 0x50),
            byteArrayOf(0x4D, 0x4E, 0x44, 0x70),
        )

    broadcasts.forEach { address ->
        payloads.forEach { payload ->
            runCatching {
                val packet = DatagramPacket(payload, payload.size, address, 5678)
                socket.send(packet)
            }
        }
    }
}

internal fun RequestTask.Companion.bytesToString(bytes: ByteArray): String =
    String(bytes, Charsets.UTF_8).trim().replace("\u0000", "").trim()
