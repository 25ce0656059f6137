/*
 * Registers this class with ClassLookup once, when the class is first initialized.
 */
package registry;

import lookup.ClassLookup;

public final class ClassRegistrar {
    static {
        ClassLookup.forClass(ClassRegistrar.class);
    }
}
