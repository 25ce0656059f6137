/*
 * A Key holding up to three byte arrays, whose encoding joins them in the order partOne, partTwo,
 * partThree.
 */
package app.crypto.bike;

import keys.Key;
import ui.accesspoints.CoroutineUtils;

public final class ConcatenatedKey extends Key {
    public byte[] partOne;
    public byte[] partThree;
    public byte[] partTwo;

    public ConcatenatedKey(Object params, boolean isPrivate) {
        super(params, isPrivate);
    }

    public final byte[] getEncoded() {
        byte[] first = this.partOne;
        byte[] second = this.partTwo;
        byte[] third = this.partThree;
        // The null checks run in field order, and the first null part found is dropped by passing
        // the other two to CoroutineUtils.concat.
        if(first == null) {
            return CoroutineUtils.concat(second, third);
        }
        if(second == null) {
            return CoroutineUtils.concat(first, third);
        }
        if(third == null) {
            return CoroutineUtils.concat(first, second);
        }
        // Each part starts where the previous one ends; for example, lengths 2, 3 and 4 give
        // offsets 0, 2 and 5 in a 9-byte result.
        byte[] encoded = new byte[first.length + second.length + third.length];
        System.arraycopy(first, 0, encoded, 0, first.length);
        System.arraycopy(second, 0, encoded, first.length, second.length);
        System.arraycopy(third, 0, encoded, first.length + second.length, third.length);
        return encoded;
    }
}
