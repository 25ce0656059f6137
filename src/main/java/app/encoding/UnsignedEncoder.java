/*
 * Writes byte, short, int and long values as unsigned decimal text. When quoted is set, the text
 * goes to j, and otherwise to h.
 */
package app.encoding;

import androidx.room.s0_2;
import codec.Encoder;

public final class UnsignedEncoder extends s0_2 {
    public final boolean quoted;

    public UnsignedEncoder(Encoder encoder, boolean quoted) {
        super(encoder);
        this.quoted = quoted;
    }

    @Override  // androidx.room.s0_2
    public final void d(byte b) {
        if(this.quoted) {
            // The mask drops the sign extension, so byte -1 becomes 255 and is written as "255".
            this.j(String.valueOf(b & 0xFF));
            return;
        }
        this.h(String.valueOf(b & 0xFF));
    }

    @Override  // androidx.room.s0_2
    public final void f(int v) {
        if(this.quoted) {
            // An int of -1 is written as "4294967295" rather than "-1".
            this.j(Integer.toUnsignedString(v));
            return;
        }
        this.h(Integer.toUnsignedString(v));
    }

    @Override  // androidx.room.s0_2
    public final void g(long v) {
        if(this.quoted) {
            this.j(Long.toUnsignedString(v));
            return;
        }
        this.h(Long.toUnsignedString(v));
    }

    @Override  // androidx.room.s0_2
    public final void i(short v) {
        if(this.quoted) {
            // The mask maps short -1 to 65535.
            this.j(String.valueOf(v & 0xFFFF));
            return;
        }
        this.h(String.valueOf(v & 0xFFFF));
    }
}
