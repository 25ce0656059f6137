/*
 * Provides one static INSTANCE of this ContentNotInTree subclass, created once at class load.
 */
package app.settings;

/**
 * Body of a ComposableSingletons field; the first commit lacks it, and nothing reads the field:
 * ContentNotInTree.
 */
public final class ComposableLambdaHolder extends app.compose.helpers.ContentNotInTree {
    public static final ComposableLambdaHolder INSTANCE = new ComposableLambdaHolder();
}
