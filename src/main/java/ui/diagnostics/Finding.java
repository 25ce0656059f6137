/*
 * Holds one static INSTANCE of this final ContentNotInTree subclass, created when the class loads.
 */
package ui.diagnostics;

/**
 * Body of DiagnosisComposables's field; the first commit lacks it; nothing reads it, so it is
 * ContentNotInTree.
 */
public final class Finding extends app.compose.helpers.ContentNotInTree {
    public static final Finding INSTANCE = new Finding();
}
