/*
 * Creates, once per class load, Compose lambda objects that other code reads from its static
 * fields. Each field wraps a body from another class through composableLambdaInstance, with a
 * fixed integer key and false for the tracked flag. The eight named fields are set by inline
 * initializers, and the forty-one numbered fields are set in the static block. Every field is
 * static and final, and the class declares no instance members.
 */
package ui.cardgenerator;

/**
 * Cached composable lambdas for this component file (ui.cardgenerator).
*/
public abstract class TemplateComposables {
  /**
   * templateLambda01 to templateLambda41 have no initializer and are each assigned once in the
   * static block below. The compiler rejects the class if one is left unassigned, so adding a
   * field means adding its assignment there.
   */
  public static final androidx.compose.runtime.internal.ComposableLambda templateLambda01;
  public static final androidx.compose.runtime.internal.ComposableLambda templateLambda02;
  public static final androidx.compose.runtime.internal.ComposableLambda templateLambda03;
  public static final androidx.compose.runtime.internal.ComposableLambda templateLambda04;
  public static final androidx.compose.runtime.internal.ComposableLambda templateLambda05;
  public static final androidx.compose.runtime.internal.ComposableLambda templateLambda06;
  public static final androidx.compose.runtime.internal.ComposableLambda templateLambda07;
  public static final androidx.compose.runtime.internal.ComposableLambda templateLambda08;
  public static final androidx.compose.runtime.internal.ComposableLambda templateLambda09;
  public static final androidx.compose.runtime.internal.ComposableLambda templateLambda10;
  public static final androidx.compose.runtime.internal.ComposableLambda templateLambda11;
  public static final androidx.compose.runtime.internal.ComposableLambda templateLambda12;
  public static final androidx.compose.runtime.internal.ComposableLambda templateLambda13;
  public static final androidx.compose.runtime.internal.ComposableLambda templateLambda14;
  public static final androidx.compose.runtime.internal.ComposableLambda templateLambda15;
  public static final androidx.compose.runtime.internal.ComposableLambda templateLambda16;
  public static final androidx.compose.runtime.internal.ComposableLambda templateLambda17;
  public static final androidx.compose.runtime.internal.ComposableLambda templateLambda18;
  public static final androidx.compose.runtime.internal.ComposableLambda templateLambda19;
  public static final androidx.compose.runtime.internal.ComposableLambda templateLambda20;
  public static final androidx.compose.runtime.internal.ComposableLambda templateLambda21;
  public static final androidx.compose.runtime.internal.ComposableLambda templateLambda22;
  public static final androidx.compose.runtime.internal.ComposableLambda templateLambda23;
  public static final androidx.compose.runtime.internal.ComposableLambda templateLambda24;
  public static final androidx.compose.runtime.internal.ComposableLambda templateLambda25;
  public static final androidx.compose.runtime.internal.ComposableLambda templateLambda26;
  public static final androidx.compose.runtime.internal.ComposableLambda templateLambda27;
  public static final androidx.compose.runtime.internal.ComposableLambda templateLambda28;
  public static final androidx.compose.runtime.internal.ComposableLambda templateLambda29;
  public static final androidx.compose.runtime.internal.ComposableLambda templateLambda30;
  public static final androidx.compose.runtime.internal.ComposableLambda templateLambda31;
  public static final androidx.compose.runtime.internal.ComposableLambda templateLambda32;
  public static final androidx.compose.runtime.internal.ComposableLambda templateLambda33;
  public static final androidx.compose.runtime.internal.ComposableLambda templateLambda34;
  public static final androidx.compose.runtime.internal.ComposableLambda templateLambda35;
  public static final androidx.compose.runtime.internal.ComposableLambda templateLambda36;
  public static final androidx.compose.runtime.internal.ComposableLambda templateLambda37;
  public static final androidx.compose.runtime.internal.ComposableLambda templateLambda38;
  public static final androidx.compose.runtime.internal.ComposableLambda templateLambda39;
  public static final androidx.compose.runtime.internal.ComposableLambda templateLambda40;
  public static final androidx.compose.runtime.internal.ComposableLambda templateLambda41;
  // Read by the template actions menu (ui.about.TemplateActionsMenuContent).
  public static final androidx.compose.runtime.internal.ComposableLambda editText = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1936614873, false, ui.cardgenerator.TemplateMenuLabels.editText);
  /**
   * There is one Text field and one Icon field for each of edit, duplicate, share and delete. Each
   * wraps the TemplateMenuLabels member of the same name under a key of its own.
   */
  public static final androidx.compose.runtime.internal.ComposableLambda editIcon = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1272374385, false, ui.cardgenerator.TemplateMenuLabels.editIcon);
  public static final androidx.compose.runtime.internal.ComposableLambda duplicateText = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(772931548, false, ui.cardgenerator.TemplateMenuLabels.duplicateText);
  public static final androidx.compose.runtime.internal.ComposableLambda duplicateIcon = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1650645291, false, ui.cardgenerator.TemplateMenuLabels.duplicateIcon);
  public static final androidx.compose.runtime.internal.ComposableLambda shareText = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1136085912, false, ui.cardgenerator.TemplateMenuLabels.shareText);
  public static final androidx.compose.runtime.internal.ComposableLambda shareIcon = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1686655981, false, ui.cardgenerator.TemplateMenuLabels.shareIcon);
  public static final androidx.compose.runtime.internal.ComposableLambda deleteText = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1996819214, false, ui.cardgenerator.TemplateMenuLabels.deleteText);
  /**
   * This is the last inline initializer. Anything that reads one of these eight fields while the
   * static block below runs already finds it set.
   */
  public static final androidx.compose.runtime.internal.ComposableLambda deleteIcon = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1410469827, false, ui.cardgenerator.TemplateMenuLabels.deleteIcon);

  static {
    // The arguments are the composer's group key for this lambda, the tracked flag, and the body
    // invoked on use; changing a key makes the composer see a group different from the one
    // composed before. Field numbers do not track body numbers: templateLambda02 wraps
    // TemplateGalleryLambda.lambda1 and templateLambda03 wraps lambda10, so renaming must keep
    // each field with its body.
    templateLambda01 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-2008241646, false, ui.cardgenerator.TemplateGalleryHeader.INSTANCE);
    // TemplateGalleryLambda supplies fifteen bodies, lambda0 through lambda14, each wrapped once.
    // lambda1, lambda10 and lambda12 are here and in the next two fields, lambda13 and lambda14
    // are in templateLambda07 and 08, lambda0 is in 19, lambda2 is in 21, lambda3 to lambda9 are
    // in 23 to 29, and lambda11 is in 30.
    templateLambda02 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-2000786344, false, ui.cardgenerator.TemplateGalleryLambda.lambda1);
    templateLambda03 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-301899612, false, ui.cardgenerator.TemplateGalleryLambda.lambda10);
    templateLambda04 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(475214875, false, ui.cardgenerator.TemplateGalleryLambda.lambda12);
    // ErrorCardLambda supplies lambda0 through lambda5, each wrapped once. lambda3 and lambda4 are
    // in templateLambda05 and 06 and lambda5 is in 09, then lambda0, lambda1 and lambda2 are in
    // 34, 36 and 39, so the later part of the table holds the lower-numbered bodies.
    templateLambda05 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(766037543, false, ui.cardgenerator.ErrorCardLambda.lambda3);
    templateLambda06 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-907552343, false, ui.cardgenerator.ErrorCardLambda.lambda4);
    templateLambda07 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1076706605, false, ui.cardgenerator.TemplateGalleryLambda.lambda13);
    templateLambda08 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(239911662, false, ui.cardgenerator.TemplateGalleryLambda.lambda14);
    templateLambda09 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1157212887, false, ui.cardgenerator.ErrorCardLambda.lambda5);
    // ElementEditorLambdas is shared with CardComposables, which wraps its lambda7 to lambda13.
    // This table takes lambda27, lambda28 and lambda29, in templateLambda10, 32 and 33.
    templateLambda10 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1464164523, false, ui.cardgenerator.ElementEditorLambdas.lambda27);
    // TemplateEditorLambdas appears only in this table, with lambda26 to lambda29 in
    // templateLambda11, 12, 17 and 18. Like the three ElementEditorLambdas bodies, they appear in
    // ascending order.
    templateLambda11 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1683338768, false, ui.cardgenerator.TemplateEditorLambdas.lambda26);
    templateLambda12 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(366440651, false, ui.cardgenerator.TemplateEditorLambdas.lambda27);
    // This entry wraps the INSTANCE of a class of its own instead of a holder field.
    // composableLambdaInstance takes the body as a plain object, so both forms fit. Thirteen
    // entries use this form: templateLambda01, 13 to 16, 20, 22, 31, 35, 37, 38, 40 and 41.
    templateLambda13 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1678081534, false, ui.cardgenerator.GalleryIconComposable.INSTANCE);
    templateLambda14 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1254158612, false, ui.cardgenerator.CreateButtonContent.INSTANCE);
    templateLambda15 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-558571114, false, ui.cardgenerator.ImportButtonContent.INSTANCE);
    templateLambda16 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1170948537, false, ui.cardgenerator.AutoMatchHintContent.INSTANCE);
    templateLambda17 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-134932120, false, ui.cardgenerator.TemplateEditorLambdas.lambda28);
    templateLambda18 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-72323672, false, ui.cardgenerator.TemplateEditorLambdas.lambda29);
    templateLambda19 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-720340438, false, ui.cardgenerator.TemplateGalleryLambda.lambda0);
    templateLambda20 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1481712611, false, ui.cardgenerator.SizedIconLambda.INSTANCE);
    templateLambda21 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1643213778, false, ui.cardgenerator.TemplateGalleryLambda.lambda2);
    templateLambda22 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-674036355, false, ui.cardgenerator.SelectedBadgeLambda.INSTANCE);
    templateLambda23 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(964248493, false, ui.cardgenerator.TemplateGalleryLambda.lambda3);
    templateLambda24 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1876808310, false, ui.cardgenerator.TemplateGalleryLambda.lambda4);
    templateLambda25 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-415536820, false, ui.cardgenerator.TemplateGalleryLambda.lambda5);
    templateLambda26 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1038373673, false, ui.cardgenerator.TemplateGalleryLambda.lambda6);
    templateLambda27 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1795322133, false, ui.cardgenerator.TemplateGalleryLambda.lambda7);
    templateLambda28 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-341411640, false, ui.cardgenerator.TemplateGalleryLambda.lambda8);
    templateLambda29 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1144773879, false, ui.cardgenerator.TemplateGalleryLambda.lambda9);
    templateLambda30 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(847765478, false, ui.cardgenerator.TemplateGalleryLambda.lambda11);
    templateLambda31 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(596899137, false, ui.cardgenerator.SelectedBadgeText.INSTANCE);
    templateLambda32 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-486721085, false, ui.cardgenerator.ElementEditorLambdas.lambda28);
    templateLambda33 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1668480020, false, ui.cardgenerator.ElementEditorLambdas.lambda29);
    // By source, the 41 static-block bodies come from TemplateGalleryLambda (15), class INSTANCE
    // objects (13), ErrorCardLambda (6), TemplateEditorLambdas (4) and ElementEditorLambdas (3).
    // With the eight TemplateMenuLabels fields, that makes 49 lambdas in all.
    templateLambda34 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1097250677, false, ui.cardgenerator.ErrorCardLambda.lambda0);
    templateLambda35 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1106599892, false, ui.cardgenerator.DeleteButtonContent.INSTANCE);
    templateLambda36 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1807716537, false, ui.cardgenerator.ErrorCardLambda.lambda1);
    templateLambda37 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1642002012, false, ui.cardgenerator.TemplateGalleryButtonContent.INSTANCE);
    templateLambda38 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-432656379, false, ui.cardgenerator.ErrorTextButtonContent.INSTANCE);
    templateLambda39 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-856735221, false, ui.cardgenerator.ErrorCardLambda.lambda2);
    templateLambda40 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(147983623, false, ui.cardgenerator.TemplateErrorIconComposable.INSTANCE);
    // This is the last assignment; when it returns, class initialization ends and all 49 fields
    // hold their ComposableLambda objects. A holder read here for the first time is fully
    // initialized by the JVM before its field value is taken. The exception is when that holder's
    // own setup is itself reading TemplateComposables, in which case it could see an unset field.
    templateLambda41 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(450871014, false, ui.cardgenerator.ErrorContent.INSTANCE);
  }
}
