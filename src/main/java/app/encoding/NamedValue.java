/*
 * A Callbacks subclass whose only constructor passes a message string to its parent.
 */
package app.encoding;

import pipeline.result.Callbacks;

public final class NamedValue extends Callbacks {
    public NamedValue(String message) {
        super(message);
    }
}
