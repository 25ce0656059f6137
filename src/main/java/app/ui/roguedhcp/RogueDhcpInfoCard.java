package app.ui.roguedhcp;

/**
 * Body of a ComposableSingletons field; the first commit lacks it, and nothing reads the field:
 * ContentNotInTree.
 */
public final class RogueDhcpInfoCard extends app.compose.helpers.ContentNotInTree {
    public static final RogueDhcpInfoCard INSTANCE = new RogueDhcpInfoCard();
}
