/*
 * Serializes one BER element onto the wrapped stream. It writes an identifier byte from the
 * header, then the length computed by a LengthEncoder picked from the content type, then the
 * content written by that same encoder through this stream.
 */
package app.encode;

import java.io.ByteArrayOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;

import app.category.CategoryKeyList;

import app.ber.BerElement;
import app.ber.BerHeader;
import app.snapshot.LengthEncoder;
import app.telegram.ContentEncoder;

public final class BerOutputStream extends FilterOutputStream {
    public final CategoryKeyList encoder;

    public BerOutputStream(CategoryKeyList encoder, ByteArrayOutputStream out) {
        super(out);
        this.encoder = encoder;
    }

    public final void writeElement(BerElement berElement) {
        try {
            int classBits;
            BerHeader header = berElement.header;
            int tagClass = header.tagClass;
            // Class values 1 to 4 map to the identifier's top two bits (0, 64, 128, 192), and any
            // other value throws before any byte is written.
            if (tagClass == 1) {
                classBits = 0;
            } else if (tagClass == 2) {
                classBits = 64;
            } else if (tagClass == 3) {
                classBits = 128;
            } else if (tagClass != 4) {
                throw null;
            } else {
                classBits = 192;
            }
            write((byte) (header.tagNumber | (header.form.bits | classBits)));
            int contentType = header.contentType;
            // The content type is mapped 0 to 2, 1 to 4, 2 to 7, 3 to 8, 4 to 5, 5 to 6, 6 to 3, 7
            // to 1, and anything else to 0.
            ContentEncoder contentEncoder = new LengthEncoder(this.encoder, contentType != 0 ? contentType != 1 ? contentType != 2 ? contentType != 3 ? contentType != 4 ? contentType != 5 ? contentType != 6 ? contentType != 7 ? 0 : 1 : 3 : 6 : 5 : 8 : 7 : 4 : 2);
            int computeLength = contentEncoder.computeLength(berElement);
            // Lengths of 127 and up take the long form, so 127 goes out as 0x81 0x7F and 126 as
            // the single byte 0x7E.
            if (computeLength >= 127) {
                // long form: number of length bytes with the high bit set, then the length big-endian
                int lengthBytes = 1;
                // For 300 the loop stops at 2 bytes, giving 0x82 0x01 0x2C, because write keeps
                // only the low byte of each shift.
                for (int remaining = computeLength; remaining > 255; remaining >>= 8) {
                    lengthBytes++;
                }
                write(lengthBytes | 128);
                while (lengthBytes > 0) {
                    write(computeLength >> ((lengthBytes - 1) * 8));
                    lengthBytes--;
                }
            } else {
                write(computeLength);
            }
            contentEncoder.writeContent(berElement, this);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public final void write(byte[] buffer, int offset, int length) throws IOException {
        this.out.write(buffer, offset, length);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
