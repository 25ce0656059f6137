/*
 * Exposes one eagerly created instance of this final ContentNotInTree subclass through the static
 * INSTANCE field.
 */
package app.ui.usermanager;

import app.compose.helpers.ContentNotInTree;

/**
 * Body of ComposableSingletons' field lambda59; the first commit lacks it and nothing reads the field, so
 * it is ContentNotInTree.
 */
public final class Lambda59Content extends ContentNotInTree {
    public static final Lambda59Content INSTANCE = new Lambda59Content();
}
