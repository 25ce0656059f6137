/*
 * Exposes a single shared instance in INSTANCE and adds no behaviour beyond its superclass.
 */
package app.ui.extrasettings;

/**
 * Body of an ExtraSettingsV7Lambdas field; the first commit lacks it, and nothing reads the field:
 * ContentNotInTree.
 */
public final class Thresholds extends app.compose.helpers.ContentNotInTree {
    public static final Thresholds INSTANCE = new Thresholds();
}
