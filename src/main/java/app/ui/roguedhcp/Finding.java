package app.ui.roguedhcp;

/**
 * Body of a ComposableSingletons field; the first commit lacks it, and nothing reads the field:
 * ContentNotInTree.
 */
public final class Finding extends app.compose.helpers.ContentNotInTree {
    public static final Finding INSTANCE = new Finding();
}
