package ui.ipbindings;

/*
 * Body of ui.ipbindings.ComposableSingletons's field composableSlot6; the first commit lacks it.
 * Nothing reads it, so it is ContentNotInTree.
 */
public final class Finding extends app.compose.helpers.ContentNotInTree {
    public static final Finding INSTANCE = new Finding();
}
