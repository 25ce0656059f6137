package app.ui.extrasettings;

/**
 * Body of an ExtraSettingsScreenLambdas field; the first commit lacks it, and nothing reads the field:
 * ContentNotInTree.
 */
public final class ExtraSettingsLambda11 extends app.compose.helpers.ContentNotInTree {
    public static final ExtraSettingsLambda11 INSTANCE = new ExtraSettingsLambda11();
}
