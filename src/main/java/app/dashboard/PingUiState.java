/*
 * One shared ContentNotInTree subclass, reached through INSTANCE, with nothing else added.
 */
package app.dashboard;

// Body of ComposableSingletons's field that names PingUiState; the first commit lacks it; members nothing reads are ContentNotInTree.
public final class PingUiState extends app.compose.helpers.ContentNotInTree {
    public static final PingUiState INSTANCE = new PingUiState();
}
