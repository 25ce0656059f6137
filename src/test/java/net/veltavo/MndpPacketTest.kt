/*
 * Feeds hand-built MNDP packets to RequestTask.parseMndpPacket and checks the discovered router it
 * returns, or null when the packet names no router. The packet helper writes a four-byte header
 * and then each entry as type, length and value. The two 16-bit fields can be written in either
 * byte order, so both readings the parser tries are exercised. The sender address is passed
 * separately and becomes the device's host.
 */
package net.veltavo

import java.io.ByteArrayOutputStream
import java.net.InetAddress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** MNDP replies (UDP 5678) turned into discovered routers by RequestTask's parser. */
class MndpPacketTest {

    private val sender = InetAddress.getByName("192.168.88.1")

    // Header (4 bytes) then type/length/value entries, 2-byte type and length in the given order.
    private fun packet(bigEndian: Boolean, vararg entries: Pair<Int, ByteArray>): ByteArray {
        val out = ByteArrayOutputStream()
        out.write(byteArrayOf(0, 0, 0, 1))
        // For example, type 5 is written as bytes 0, 5 big-endian and 5, 0 little-endian; only the
        // low 16 bits of v are kept.
        fun short(v: Int) = if (bigEndian) out.write(byteArrayOf((v shr 8).toByte(), v.toByte())) else out.write(byteArrayOf(v.toByte(), (v shr 8).toByte()))
        for ((type, value) in entries) {
            short(type)
            short(value.size)
            out.write(value)
        }
        return out.toByteArray()
    }

    private val mac = byteArrayOf(0x4C, 0x5E, 0x0C, 0x11, 0x22, 0x33)

    @Test
    fun knownEntriesGiveMacIdentityVersionAndBoard() {
        // As the assertions show, types 1, 5, 7 and 12 become the MAC, identity, version and
        // board; the trailing NUL byte of the identity is cut off.
        val data = packet(
            true,
            1 to mac,
            5 to "core-router\u0000".toByteArray(),
            7 to "7.14.3 (stable)".toByteArray(),
            12 to "RB5009UG+S+".toByteArray(),
            // A repeated identity is ignored: the first value wins.
            5 to "other".toByteArray(),
        )
        val device = RequestTask.parseMndpPacket(data, data.size, sender)!!
        assertEquals("192.168.88.1", device.host)
        assertEquals("4C:5E:0C:11:22:33", device.mac)
        assertEquals("core-router", device.identity)
        assertEquals("7.14.3 (stable)", device.version)
        assertEquals("RB5009UG+S+", device.board)
    }

    @Test
    fun littleEndianUnknownTypesAndBrokenEntries() {
        // Little-endian entries are read when the big-endian reading finds nothing; an unknown
        // printable entry fills the identity, a MAC of the wrong length is dropped.
        val le = packet(false, 1 to byteArrayOf(1, 2, 3), 99 to "hAP-ax2".toByteArray(), 8 to "C52iG".toByteArray())
        val device = RequestTask.parseMndpPacket(le, le.size, sender)!!
        assertNull(device.mac)
        assertEquals("hAP-ax2", device.identity)
        assertEquals("C52iG", device.board)

        // An entry whose length runs past the packet ends parsing but keeps what was read before.
        val truncated = packet(true, 5 to "edge".toByteArray()) + byteArrayOf(0, 7, 0x7F, 0x00)
        assertEquals("edge", RequestTask.parseMndpPacket(truncated, truncated.size, sender)!!.identity)

        // Too short to hold an entry, or holding no readable field: not a router.
        assertNull(RequestTask.parseMndpPacket(byteArrayOf(0, 0, 0, 1, 0, 1), 6, sender))
        // Ten non-printable bytes under an unknown type give no readable field, so no device is
        // returned.
        val binary = packet(true, 99 to byteArrayOf(1, 2, 3, 4, 5, 6, 7, 8, 9, 10))
        assertNull(RequestTask.parseMndpPacket(binary, binary.size, sender))
    }
}
