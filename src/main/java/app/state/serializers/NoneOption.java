package app.state.serializers;

/** Singleton {@link Option} created with 0. */
public final class NoneOption extends Option {
    public NoneOption(int i) { super(i); }

    /**
     * This shared instance is built with 0.
     */
    public static final NoneOption INSTANCE = new NoneOption(0);
}
