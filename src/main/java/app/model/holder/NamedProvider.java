/*
 * Pairs a display name with a source. createHolder wraps that source in a new ProviderHolder on
 * each call, and getName and toString both return the name.
 */
package app.model.holder;

import providers.NamedConvertible;
import providers.Severity;

public final class NamedProvider implements NamedConvertible {

    public final String name;

    public final NamedConvertible source;

    public NamedProvider(String name, NamedConvertible source, Severity severity) {
        this.name = name;
        this.source = source;
    }

    /**
     * @return a new {@link ProviderHolder} wrapping the source
     */
    @Override
    public final Object createHolder() {
        return new ProviderHolder(this.source);
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final String toString() {
        return this.name;
    }

}
