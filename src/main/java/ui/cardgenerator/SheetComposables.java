package ui.cardgenerator;

/**
 * Cached composable lambdas for this component file (ui.cardgenerator).
*/
public abstract class SheetComposables {
  /**
   * Single cached wrapper, built at class load, for the template preview card label.
   */
  public static final androidx.compose.runtime.internal.ComposableLambda sheetLambda;

  static {
    // Its key is a fixed group id; changing it resets remembered state for this group.
    sheetLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(463749474, false, ui.cardgenerator.TemplatePreviewCardLabel.INSTANCE);
  }
}
