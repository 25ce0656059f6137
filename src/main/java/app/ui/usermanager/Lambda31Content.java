/*
 * Exposes one eagerly created instance of this final ContentNotInTree subclass through the static
 * INSTANCE field.
 */
package app.ui.usermanager;

import app.compose.helpers.ContentNotInTree;

/**
 * Body of ComposableSingletons' field lambda31; the first commit lacks it and nothing reads the field, so
 * it is ContentNotInTree.
 */
public final class Lambda31Content extends ContentNotInTree {
    public static final Lambda31Content INSTANCE = new Lambda31Content();
}
