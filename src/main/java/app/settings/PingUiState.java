package app.settings;

/**
 * Body of a ComposableSingletons field; the first commit lacks it, and nothing reads the field:
 * ContentNotInTree.
 */
public final class PingUiState extends app.compose.helpers.ContentNotInTree {
    public static final PingUiState INSTANCE = new PingUiState();
}
