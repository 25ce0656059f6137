package vlan.ui;

/*
 * Body of vlan.ui.ComposableSingletons's field lambda18; the first commit lacks it. Nothing reads
 * it, so it is ContentNotInTree.
 */
public final class EmptyVlanLabel extends app.compose.helpers.ContentNotInTree {
    public static final EmptyVlanLabel INSTANCE = new EmptyVlanLabel();
}
