/*
 * Computes a keyed MAC whose output can be shorter than the full digest. setKey must be called
 * first, because it creates and initializes mac. updateInt then feeds data and doFinalInto writes
 * the result. One buffer of digestLength bytes is shared by updateInt, for 4-byte staging, and
 * doFinalInto, for the full digest. digestLength therefore has to be at least 4 and large enough
 * to hold the MAC output.
 */
package mac;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.SecretKeySpec;

import core.CryptoException;
import core.CryptoProviders;

public final class KeyedMac {
    public final String algorithm;
    public final byte[] buffer;
    public final boolean truncated;
    public final int digestLength;
    public final int outputLength;
    public Mac mac;

    public KeyedMac(final String algorithm, final int outputLength, final int digestLength, final boolean truncated) {
        this.algorithm = algorithm;
        this.outputLength = outputLength;
        this.digestLength = digestLength;
        this.truncated = truncated;
        // The buffer is allocated once and reused by every call.
        this.buffer = new byte[digestLength];
    }

    public void doFinalInto(final int offset, final byte[] output) {
        try {
            byte[] digest = buffer;
            // outputLength must not exceed digestLength, or arraycopy throws. For example, with
            // digestLength 32 and outputLength 16, the full 32-byte tag goes to the buffer and its
            // first 16 bytes go to output at offset.
            if (outputLength != digestLength) {
                // Compute the full digest into the buffer and copy only its leading bytes.
                mac.doFinal(digest, 0);
                System.arraycopy(digest, 0, output, offset, outputLength);
            } else {
                // When the lengths match, the tag is written straight into output without staging.
                mac.doFinal(output, offset);
            }
        } catch (final ShortBufferException e) {
            // A too-small output array is reported as an unchecked CryptoException.
            throw new CryptoException(e.getMessage(), e);
        }
    }

    public void setKey(final byte[] key) {
        final byte[] keyBuffer;
        // Keys no longer than digestLength are used as given, without copying. Longer keys are cut
        // to their first digestLength bytes. For example, a 40-byte key with digestLength 32 keeps
        // bytes 0–31.
        if (key.length <= digestLength) {
            keyBuffer = key;
        } else {
            keyBuffer = new byte[digestLength];
            System.arraycopy(key, 0, keyBuffer, 0, digestLength);
        }
        final SecretKeySpec secretKey = new SecretKeySpec(keyBuffer, algorithm);
        try {
            // Each setKey gets a new Mac instance, which discards any data fed before.
            mac = CryptoProviders.getInstance(algorithm);
            mac.init(secretKey);
        } catch (final GeneralSecurityException e) {
            throw new CryptoException(e.getMessage(), e);
        }
    }

    /** Updates the {@link Mac} with the low 32 bits of the value as
     * four bytes big endian.
     *
     * @param value The value whose low 32 bits are written.
     */
    public void updateInt(final long value) {
        byte[] buffer = this.buffer;
        // Only the low 32 bits are written, high byte first. For example, 0x102030405L yields 02
        // 03 04 05.
        buffer[0] = (byte)((int)(value >>> 24));
        buffer[1] = (byte)((int)(value >>> 16));
        buffer[2] = (byte)((int)(value >>> 8));
        buffer[3] = (byte)((int)value);
        // The staging bytes are consumed here, so reusing the buffer afterwards is harmless.
        mac.update(buffer, 0, 4);
    }
}
