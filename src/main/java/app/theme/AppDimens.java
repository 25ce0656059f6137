package app.theme;

public abstract class AppDimens {
    /**
     * The 12 dp spacing, as the Dp's float value.
     */
    public static final float defaultSpacing;

    static {
        defaultSpacing = 12f;
    }
}
