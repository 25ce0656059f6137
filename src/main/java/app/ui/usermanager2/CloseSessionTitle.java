/*
 * Exposes this ContentNotInTree body as one shared instance, INSTANCE, instead of new instances
 * created by callers.
 */
package app.ui.usermanager2;

import app.compose.helpers.ContentNotInTree;

/**
 * Body of ComposableSingletons' field composableLambda31; the first commit lacks it and nothing reads the field,
 * so it is ContentNotInTree.
 */
public final class CloseSessionTitle extends ContentNotInTree {
    public static final CloseSessionTitle INSTANCE = new CloseSessionTitle();
}
