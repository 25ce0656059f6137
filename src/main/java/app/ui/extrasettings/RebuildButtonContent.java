/*
 * Supplies one shared instance through INSTANCE. All of its behaviour comes from the superclass it
 * extends.
 */
package app.ui.extrasettings;

/**
 * Body of an ExtraSettingsScreenLambdas field; the first commit lacks it, and nothing reads the field:
 * ContentNotInTree.
 */
public final class RebuildButtonContent extends app.compose.helpers.ContentNotInTree {
    public static final RebuildButtonContent INSTANCE = new RebuildButtonContent();
}
