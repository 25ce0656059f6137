package ui.ipbindings;

/*
 * Body of ui.ipbindings.ComposableSingletons's field composableSlot29; the first commit lacks it.
 * Nothing reads it, so it is ContentNotInTree.
 */
public final class ButtonLabels2 extends app.compose.helpers.ContentNotInTree {
    public static final ButtonLabels2 INSTANCE = new ButtonLabels2();
}
