/*
 * Provides one shared instance of a ClipboardUtils subclass that adds nothing.
 */
package ui.cardgenerator;

import ui.accesspoints.ClipboardUtils;

public final class DefaultHolder extends ClipboardUtils {
    public static final DefaultHolder INSTANCE = new DefaultHolder();
}
