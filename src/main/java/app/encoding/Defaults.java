/*
 * Provides one shared Defaults instance, created when the class loads.
 */
package app.encoding;

public final class Defaults {
    public static final Defaults INSTANCE;

    static {
        INSTANCE = new Defaults();
    }
}
