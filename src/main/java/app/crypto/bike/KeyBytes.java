/*
 * A non-private Key tied to a BikeParameters set, holding the array that CoroutineUtils.copy
 * returns for the given data.
 */
package app.crypto.bike;

import keys.Key;
import ui.accesspoints.CoroutineUtils;

public final class KeyBytes extends Key {
    public final byte[] bytes;

    public KeyBytes(BikeParameters params, byte[] data) {
        super(params, false);
        this.bytes = CoroutineUtils.copy(data);
    }
}
