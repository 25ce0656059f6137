/*
 * Defines three named parameter sets. The constructor derives from tag an exponent of tag - 2 and
 * a 32-bit inverse of -tag, then fills a local HashMap with n_2.l results for chosen keys of at
 * least 64.
 */
package app.crypto.bike;

import androidx.core.view.n_2;

import java.util.HashMap;

public final class BikeParameters {
    public static final BikeParameters BIKE128 = new BikeParameters("bike128", 12323);
    public static final BikeParameters BIKE192 = new BikeParameters("bike192", 24659);
    public static final BikeParameters BIKE256 = new BikeParameters("bike256", 40973);
    public final String name;
    public final int tag;

    public BikeParameters(String name, int tag) {
        this.name = name;
        this.tag = tag;
        HashMap table = new HashMap();
        int exponent = tag - 2;
        int bitLength = 0x20 - Integer.numberOfLeadingZeros(exponent);
        // Newton iteration for the inverse of -tag modulo 2^32
        int negTag = -tag;
        // The iteration is seeded with negTag itself, which is correct to 3 bits when tag is odd;
        // each step doubles that to 6, 12, 24 and then 48 bits, which covers all 32.
        int inverse1 = ((2 - negTag * negTag) * negTag);
        int inverse2 = ((2 - negTag * inverse1) * inverse1);
        int inverse3 = ((2 - negTag * inverse2) * inverse2);
        int inverse = ((2 - negTag * inverse3) * inverse3);
        for(int bit = 1; bit < bitLength; ++bit) {
            // This parses as 1 << (bit - 1), so low runs through the powers of two below the
            // exponent's top bit.
            int low = 1 << bit - 1;
            if(low >= 64 && !table.containsKey(low)) {
                table.put(low, n_2.l(tag, inverse, low));
            }
            int mask = 1 << bit;
            // For tag 12323 the exponent 12321 has bits 13, 12, 5 and 0 set, and only bit 13 gives
            // a masked value of at least 64, namely 4129.
            if((exponent & mask) != 0) {
                int masked = (mask - 1) & exponent;
                if(masked >= 64 && !table.containsKey(masked)) {
                    table.put(masked, n_2.l(tag, inverse, masked));
                }
            }
        }
    }
}
