/*
 * Exposes one shared ContentNotInTree instance through INSTANCE; the class adds no fields or
 * behaviour of its own.
 */
package app.ui.queue;

/**
 * Body of QueueComposables' field queueLambda14; the first commit lacks it.
 * Nothing reads that field, so it is ContentNotInTree.
 */
public final class CardData extends app.compose.helpers.ContentNotInTree {
    public static final CardData INSTANCE = new CardData();
}
