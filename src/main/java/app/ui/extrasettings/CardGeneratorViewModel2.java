/*
 * Has no state or behaviour of its own. It only exposes one shared ContentNotInTree subclass
 * object as INSTANCE.
 */
package app.ui.extrasettings;

/**
 * Body of an ExtraSettingsScreenLambdas field; the first commit lacks it, and nothing reads the field:
 * ContentNotInTree.
 */
public final class CardGeneratorViewModel2 extends app.compose.helpers.ContentNotInTree {
    public static final CardGeneratorViewModel2 INSTANCE = new CardGeneratorViewModel2();
}
