/*
 * Copies an f1_2 into a new j1_2 using builders. The value from data.r() is set first. Then each
 * element of data.q() is rebuilt into an i1_2 from four of its fields and appended. Every setter
 * call is preceded by the builder's c() call.
 */
package k3;

import com.google.crypto.tink.shaded.protobuf.w;

import java.nio.charset.Charset;
import java.util.List;

import r3.e1_2;
import r3.f1_2;
import r3.i1_2;
import r3.j1_2;
import r3.q1;
import r3.y0_2;

public abstract class n_2 {

    public static final int a = 0;

    static {
        Charset.forName("UTF-8");
    }

    // Builds a summary proto from the source message, one entry per contained item.
    public static j1_2 a(f1_2 data) {
        w builder = j1_2.p();
        builder.c();
        j1_2.m((j1_2) builder.k, data.r());
        // Elements are appended in list order, so the output keeps the input order. An empty list
        // leaves only the top-level value set.
        for (e1_2 result : (List<e1_2>) data.q()) {
            w resultBuilder = i1_2.r();
            resultBuilder.c();
            i1_2.m((i1_2) resultBuilder.k, result.q().r());
            y0_2 supportPair = result.t();
            resultBuilder.c();
            i1_2.o((i1_2) resultBuilder.k, supportPair);
            q1 status = result.s();
            resultBuilder.c();
            i1_2.n((i1_2) resultBuilder.k, status);
            int latencyMs = result.r();
            resultBuilder.c();
            i1_2.p((i1_2) resultBuilder.k, latencyMs);
            i1_2 protoResult = (i1_2) resultBuilder.a();
            builder.c();
            j1_2.n((j1_2) builder.k, protoResult);
        }
        return (j1_2) builder.a();
    }

}
