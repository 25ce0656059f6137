/*
 * Adds nothing to ContentNotInTree. Its only object is created when the class initializes and is
 * published through the static final INSTANCE field.
 */
package app.ui.extrasettings;

/**
 * Body of an ExtraSettingsScreenLambdas field; the first commit lacks it, and nothing reads the field:
 * ContentNotInTree.
 */
public final class ComposableSingletons$ExtraSettingsScreenKt$lambda$1527724825$1 extends app.compose.helpers.ContentNotInTree {
    public static final ComposableSingletons$ExtraSettingsScreenKt$lambda$1527724825$1 INSTANCE = new ComposableSingletons$ExtraSettingsScreenKt$lambda$1527724825$1();
}
