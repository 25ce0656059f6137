/*
 * Provides one shared DefaultEncoder instance, created when the class loads.
 */
package app.encoding;

public final class DefaultEncoder extends BaseEncoder {
    public static final DefaultEncoder INSTANCE;

    static {
        INSTANCE = new DefaultEncoder();
    }
}
