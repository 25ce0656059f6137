/*
 * Registers this class with ClassLookup once, when the class is first initialized.
 */
package registry;

import lookup.ClassLookup;

public final class StartupRegistrar {
    static {
        ClassLookup.forClass(StartupRegistrar.class);
    }
}
