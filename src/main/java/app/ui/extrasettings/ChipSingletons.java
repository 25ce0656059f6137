/*
 * Exposes one ContentNotInTree subclass object through the static INSTANCE field.
 */
package app.ui.extrasettings;

/**
 * Body of an ExtraSettingsScreenLambdas field; the first commit lacks it, and nothing reads the field:
 * ContentNotInTree.
 */
public final class ChipSingletons extends app.compose.helpers.ContentNotInTree {
    public static final ChipSingletons INSTANCE = new ChipSingletons();
}
