package ui.ipbindings;

/*
 * Body of ui.ipbindings.ComposableSingletons's field composableSlot28; the first commit lacks it.
 * Nothing reads it, so it is ContentNotInTree.
 */
public final class Callbacks extends app.compose.helpers.ContentNotInTree {
    public static final Callbacks INSTANCE = new Callbacks();
}
