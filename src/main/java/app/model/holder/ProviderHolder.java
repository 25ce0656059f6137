package app.model.holder;

import providers.NamedConvertible;

/**
 * Lightweight wrapper around a {@link NamedConvertible} instance.
 */
public final class ProviderHolder {

    /**
     * May be any NamedConvertible; this holder does not check or copy it.
     */
    public final NamedConvertible source;

    /**
     * @param source the wrapped instance
     */
    public ProviderHolder(NamedConvertible source) {
        this.source = source;
    }
}
