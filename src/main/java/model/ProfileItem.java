/*
 * Immutable list item that exposes its name and turns into a KeyedMac model through
 * NamedConvertible.
 */
package model;

import convert.NamedConvertible;
import mac.KeyedMac;

public final class ProfileItem implements NamedConvertible {
    public final int count;
    public final boolean enabled;
    public final int index;
    public final String name;
    public final String title;

    /**
     * The parameter order (index, count, name, title, enabled) differs from the field order and
     * from KeyedMac's argument order.
     */
    public ProfileItem(int index, int count, String name, String title, boolean enabled) {
        this.name = name;
        this.title = title;
        this.index = index;
        this.count = count;
        this.enabled = enabled;
    }

    @Override // convert.NamedConvertible
    public final String getName() {
        return this.name;
    }

    @Override // convert.NamedConvertible
    public final Object toModel() {
        // The name is not carried into the model; KeyedMac gets title, index, count and enabled in
        // that order.
        return new KeyedMac(this.title, this.index, this.count, this.enabled);
    }
}
