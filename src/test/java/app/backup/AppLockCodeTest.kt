/*
 * Tests sha256Hex and lockCodeMatches: an entry matches only when its SHA-256 hex digest equals
 * the stored value, and a pattern is entered as its comma-joined dot indices.
 */
package app.backup

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The app lock compares the SHA-256 of the entered PIN or pattern with the stored hash. */
class AppLockCodeTest {

    @Test
    fun pinAndPatternAreCheckedByTheirHash() {
        // The well-known digest of "123456".
        val stored = "8d969eef6ecad3c29a3a629280e686cf0c3f5d5a86aff3ca12020c923adc6c92"
        assertEquals(stored, sha256Hex("123456"))
        assertTrue(lockCodeMatches("123456", stored))
        assertFalse(lockCodeMatches("123457", stored))
        // The pattern is the comma-joined dot indices, hashed the same way as the settings store it.
        val pattern = listOf(0, 1, 2, 5).joinToString(",")
        assertTrue(lockCodeMatches("0,1,2,5", sha256Hex(pattern)))
        // Storing the code itself instead of its digest never matches, since the entry is hashed
        // before comparing.
        assertFalse(lockCodeMatches("0,1,2,5", "0,1,2,5"))
        // Nothing stored never unlocks.
        assertFalse(lockCodeMatches("", ""))
    }
}
