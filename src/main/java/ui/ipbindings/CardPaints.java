package ui.ipbindings;

/*
 * Body of ui.ipbindings.ComposableSingletons's field composableSlot32; the first commit lacks it.
 * Nothing reads it, so it is ContentNotInTree.
 */
public final class CardPaints extends app.compose.helpers.ContentNotInTree {
    public static final CardPaints INSTANCE = new CardPaints();
}
