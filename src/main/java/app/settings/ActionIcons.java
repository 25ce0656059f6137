/*
 * Re-exports the SettingsTitleLambda singleton as INSTANCE; the private constructor prevents
 * instances of this holder.
 */
package app.settings;

/**
 * Body of ComposableSingletons.lambda$_942182503: SettingsTitleLambda, whose trace key it carries.
 */
public final class ActionIcons {
    public static final Object INSTANCE = SettingsTitleLambda.INSTANCE;

    private ActionIcons() {
    }
}
