/*
 * Gives lambda12 its own final subclass, with a single eagerly created INSTANCE and no behaviour
 * beyond ContentNotInTree.
 */
package app.ui.usermanager;

import app.compose.helpers.ContentNotInTree;

/**
 * Body of ComposableSingletons' field lambda12; the first commit lacks it and nothing reads the field, so
 * it is ContentNotInTree.
 */
public final class Lambda12Content extends ContentNotInTree {
    public static final Lambda12Content INSTANCE = new Lambda12Content();
}
