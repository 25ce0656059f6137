/*
 * Supplies one shared static ContentNotInTree subclass instance, created once when the class first
 * loads.
 */
package ui.diagnostics;

/**
 * Body of DiagnosisComposables's field; the first commit lacks it; nothing reads it, so it is
 * ContentNotInTree.
 */
public final class ButtonLabels2 extends app.compose.helpers.ContentNotInTree {
    public static final ButtonLabels2 INSTANCE = new ButtonLabels2();
}
