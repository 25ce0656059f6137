/*
 * A checked I/O error whose message is always DIAGNOSIS_RESPONSE_LIMIT.
 */
package app.router;

import java.io.IOException;

public final class ResponseLimitException extends IOException {
    public ResponseLimitException() {
        super("DIAGNOSIS_RESPONSE_LIMIT");
    }
}
