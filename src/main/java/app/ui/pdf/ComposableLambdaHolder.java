/*
 * Holds composable lambdas as static fields, built once when the class is first loaded and then
 * shared by every caller. Each field wraps a content block from ButtonLabels2, PdfScreenLambda or
 * a singleton such as NetworkTreeIconLambda2.INSTANCE under its own integer key. Callers such as
 * PdfArchiveButtons pass these fields directly as button or icon content.
 */
package app.ui.pdf;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaHolder {
    /**
     * The false flag creates the lambdas untracked. Because they are static, the same instance is
     * reused across all compositions rather than remembered per call site. Each key differs from
     * every other field's key here.
     */
    public static final ComposableLambda surfaceLambda = ComposableLambdaKt.composableLambdaInstance(-1685901815, false, ButtonLabels2.surfaceContent);
    public static final ComposableLambda textButtonLambda = ComposableLambdaKt.composableLambdaInstance(1639174983, false, ButtonLabels2.textButtonLabel);
    public static final ComposableLambda archiveIconLambda = ComposableLambdaKt.composableLambdaInstance(658166754, false, PdfScreenLambda.printUnavailableLambda);
    public static final ComposableLambda archiveLabelLambda = ComposableLambdaKt.composableLambdaInstance(-1622396751, false, PdfScreenLambda.backIconLambda);
    public static final ComposableLambda archiveTitleLambda = ComposableLambdaKt.composableLambdaInstance(-1981197851, false, PdfScreenLambda.printerIconLambda);
    public static final ComposableLambda archiveActionLambda = ComposableLambdaKt.composableLambdaInstance(-48729010, false, PdfScreenLambda.shareIconLambda);
    public static final ComposableLambda archiveStatusLambda = ComposableLambdaKt.composableLambdaInstance(1152412333, false, PdfScreenLambda.whatsappIconLambda);
    /**
     * The field name does not say which block is wrapped, so check the third argument before
     * reusing a field. For example, networkTreeLambda wraps BackChevronLambda, and queueLambda
     * wraps NetworkTreeIconLambda.
     */
    public static final ComposableLambda networkTreeLambda = ComposableLambdaKt.composableLambdaInstance(980693729, false, BackChevronLambda.INSTANCE);
    public static final ComposableLambda networkTreeIconLambda = ComposableLambdaKt.composableLambdaInstance(-592929782, false, NetworkTreeIconLambda2.INSTANCE);
    public static final ComposableLambda queueLambda = ComposableLambdaKt.composableLambdaInstance(-834627095, false, NetworkTreeIconLambda.INSTANCE);
    public static final ComposableLambda queuePriorityLambda = ComposableLambdaKt.composableLambdaInstance(-1076324408, false, ForwardChevronLambda.INSTANCE);
    public static final ComposableLambda queueEmptyLambda = ComposableLambdaKt.composableLambdaInstance(-813684615, false, ErrorBadgeLambda.INSTANCE);
    public static final ComposableLambda queueTitleLambda = ComposableLambdaKt.composableLambdaInstance(1937889056, false, BackLabel.INSTANCE);
    /**
     * Read by PdfViewerScreen's open button (ui.diagnostics.ActionButton).
     */
    public static final ComposableLambda buttonContent = ComposableLambdaKt.composableLambdaInstance(1618497399, false, ButtonLabels2.buttonContent);
}
