/*
 * An abstract base that gives subclasses an ArrayQueue and an int index.
 */
package app.encoding;

import collection.ArrayQueue;

public abstract class BaseEncoder {
    public final ArrayQueue encoder;
    public int index;

    public BaseEncoder() {
        this.encoder = new ArrayQueue();
    }
}
