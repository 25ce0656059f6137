package app.support;

/**
 * Body of SupportUiLambdas's field; the first commit lacks it; nothing reads it, so it is
 * ContentNotInTree.
 */
public final class CardData extends app.compose.helpers.ContentNotInTree {
    /**
     * The shared placeholder instance, exposed as a static field.
     */
    public static final CardData INSTANCE = new CardData();
}
