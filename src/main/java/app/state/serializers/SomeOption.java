package app.state.serializers;

/** Singleton {@link Option} created with 1. */
public final class SomeOption extends Option {
    public SomeOption(int i) { super(i); }

    /**
     * This shared instance is built with 1.
     */
    public static final SomeOption INSTANCE = new SomeOption(1);
}
