/*
 * Provides a single static INSTANCE of this final ContentNotInTree subclass, built when the class
 * loads.
 */
package ui.diagnostics;

/**
 * Body of DiagnosisComposables's field; the first commit lacks it; nothing reads it, so it is
 * ContentNotInTree.
 */
public final class CardPaints extends app.compose.helpers.ContentNotInTree {
    public static final CardPaints INSTANCE = new CardPaints();
}
