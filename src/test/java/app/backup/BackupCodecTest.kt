/*
 * Tests BackupCodec, which wraps a JSON export in a password-encrypted JSON envelope carrying its
 * format, iteration count, salt and IV, and unwraps it with decrypt. Every failure is expected as
 * a BackupException, and expectFailure checks its message for a given phrase.
 */
package app.backup

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The encrypted app-settings backup: envelope round trip, wrong password, limits. */
@RunWith(RobolectricTestRunner::class)
class BackupCodecTest {
    /**
     * The export holds a router host so the test can show the envelope does not contain it in
     * clear.
     */
    private val export = JSONObject().put("version", 4).put("routers", org.json.JSONArray().put(JSONObject().put("host", "192.168.88.1")))

    @Test
    fun envelopeRoundTripAndFreshSaltAndIv() {
        val first = BackupCodec.encrypt(export, "correct horse 1".toCharArray())
        val second = BackupCodec.encrypt(export, "correct horse 1".toCharArray())
        // The envelope names its format and never holds the plain text.
        val envelope = JSONObject(first)
        assertEquals("acmenet-encrypted-backup", envelope.getString("format"))
        // encrypt writes a fixed count of 210000 iterations.
        assertEquals(210000, envelope.getInt("iterations"))
        assertTrue(!first.contains("192.168.88.1"))
        assertTrue(BackupCodec.isEncrypted(first))
        assertTrue(!BackupCodec.isEncrypted(export.toString()))
        // A new salt and IV each time, so the same data encrypts differently.
        assertNotEquals(envelope.getString("salt"), JSONObject(second).getString("salt"))
        assertNotEquals(envelope.getString("iv"), JSONObject(second).getString("iv"))
        assertEquals(export.toString(), BackupCodec.decrypt(first, "correct horse 1".toCharArray()))
        assertEquals(export.toString(), BackupCodec.decrypt(second, "correct horse 1".toCharArray()))
    }

    @Test
    fun wrongPasswordShortPasswordAndChangedEnvelopeFail() {
        val packed = BackupCodec.encrypt(export, "correct horse 1".toCharArray())
        expectFailure("Incorrect backup password") { BackupCodec.decrypt(packed, "wrong horse 22".toCharArray()) }
        expectFailure("at least 8") { BackupCodec.encrypt(export, "short".toCharArray()) }
        expectFailure("at least 8") { BackupCodec.decrypt(packed, "short".toCharArray()) }
        // The iteration count is bound to the ciphertext: a changed count no longer decrypts.
        val changed = JSONObject(packed).put("iterations", 200000).toString()
        expectFailure("Incorrect backup password") { BackupCodec.decrypt(changed, "correct horse 1".toCharArray()) }
        // A count of 10 is rejected with a range message instead of being used.
        val tooCheap = JSONObject(packed).put("iterations", 10).toString()
        expectFailure("safe range") { BackupCodec.decrypt(tooCheap, "correct horse 1".toCharArray()) }
        // Plain JSON without the envelope fields is refused as not an envelope.
        expectFailure("not a valid encrypted envelope") { BackupCodec.decrypt("{\"routers\":[]}", "correct horse 1".toCharArray()) }
    }

    /**
     * Fails when block returns normally; any exception other than BackupException propagates and
     * fails the test, and the actual message is shown when the phrase is missing.
     */
    private fun expectFailure(part: String, block: () -> Unit) {
        try {
            block()
            fail("expected a BackupException containing \"$part\"")
        } catch (e: BackupException) {
            assertTrue(e.message, e.message!!.contains(part))
        }
    }
}
