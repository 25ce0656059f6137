/*
 * Creates, once per class load, a fixed set of Compose lambda objects that screens in this package
 * read instead of building them on each composition. Each public field is static and final and is
 * filled in the static block by composableLambdaInstance, which pairs an integer group key with a
 * body taken from another class's static field or INSTANCE singleton. The first read of any field
 * runs the whole block. The JVM's class-initialization lock makes every assignment finish before
 * another thread can read a field. The class declares no instance members, so nothing here depends
 * on an object of this type.
 */
package ui.cardgenerator;

/**
 * Cached composable lambdas for this component file (ui.cardgenerator).
*/
public abstract class CardComposables {
  /**
   * None of these fields has an initializer. Each is assigned once in the static block, and Java
   * refuses to compile the class if a static final is left unassigned there, so a new field needs
   * a matching assignment below.
   */
  public static final androidx.compose.runtime.internal.ComposableLambda cardLambda01;
  public static final androidx.compose.runtime.internal.ComposableLambda cardLambda02;
  public static final androidx.compose.runtime.internal.ComposableLambda cardLambda03;
  public static final androidx.compose.runtime.internal.ComposableLambda cardLambda04;
  public static final androidx.compose.runtime.internal.ComposableLambda cardLambda05;
  public static final androidx.compose.runtime.internal.ComposableLambda cardLambda06;
  public static final androidx.compose.runtime.internal.ComposableLambda cardLambda07;
  public static final androidx.compose.runtime.internal.ComposableLambda cardLambda08;
  public static final androidx.compose.runtime.internal.ComposableLambda cardLambda09;
  public static final androidx.compose.runtime.internal.ComposableLambda cardLambda10;
  public static final androidx.compose.runtime.internal.ComposableLambda cardLambda11;
  public static final androidx.compose.runtime.internal.ComposableLambda cardLambda12;
  public static final androidx.compose.runtime.internal.ComposableLambda cardLambda13;
  public static final androidx.compose.runtime.internal.ComposableLambda cardLambda14;
  public static final androidx.compose.runtime.internal.ComposableLambda cardLambda15;
  public static final androidx.compose.runtime.internal.ComposableLambda cardLambda16;
  public static final androidx.compose.runtime.internal.ComposableLambda cardLambda17;
  public static final androidx.compose.runtime.internal.ComposableLambda cardLambda18;
  public static final androidx.compose.runtime.internal.ComposableLambda cardLambda19;
  public static final androidx.compose.runtime.internal.ComposableLambda cardLambda20;
  public static final androidx.compose.runtime.internal.ComposableLambda cardLambda21;
  public static final androidx.compose.runtime.internal.ComposableLambda cardLambda22;
  public static final androidx.compose.runtime.internal.ComposableLambda cardLambda23;
  public static final androidx.compose.runtime.internal.ComposableLambda cardLambda24;
  public static final androidx.compose.runtime.internal.ComposableLambda cardLambda25;
  public static final androidx.compose.runtime.internal.ComposableLambda cardLambda26;
  public static final androidx.compose.runtime.internal.ComposableLambda cardLambda27;
  public static final androidx.compose.runtime.internal.ComposableLambda cardLambda28;
  public static final androidx.compose.runtime.internal.ComposableLambda cardLambda29;
  public static final androidx.compose.runtime.internal.ComposableLambda cardLambda30;
  public static final androidx.compose.runtime.internal.ComposableLambda cardLambda31;
  public static final androidx.compose.runtime.internal.ComposableLambda cardLambda32;
  public static final androidx.compose.runtime.internal.ComposableLambda cardLambda33;
  public static final androidx.compose.runtime.internal.ComposableLambda cardLambda34;
  public static final androidx.compose.runtime.internal.ComposableLambda cardLambda35;
  public static final androidx.compose.runtime.internal.ComposableLambda cardLambda36;
  public static final androidx.compose.runtime.internal.ComposableLambda cardLambda37;
  public static final androidx.compose.runtime.internal.ComposableLambda cardLambda38;
  public static final androidx.compose.runtime.internal.ComposableLambda cardLambda39;
  public static final androidx.compose.runtime.internal.ComposableLambda cardLambda40;
  public static final androidx.compose.runtime.internal.ComposableLambda cardLambda41;
  public static final androidx.compose.runtime.internal.ComposableLambda cardLambda42;
  public static final androidx.compose.runtime.internal.ComposableLambda cardLambda43;
  public static final androidx.compose.runtime.internal.ComposableLambda cardLambda44;
  public static final androidx.compose.runtime.internal.ComposableLambda cardLambda45;
  public static final androidx.compose.runtime.internal.ComposableLambda cardLambda46;
  public static final androidx.compose.runtime.internal.ComposableLambda cardLambda47;
  /**
   * The six fields from combinedTemplateLambda onward leave the numbered scheme. Each one wraps
   * the CardScreenLabels member that has the same name.
   */
  public static final androidx.compose.runtime.internal.ComposableLambda combinedTemplateLambda;
  public static final androidx.compose.runtime.internal.ComposableLambda buttonContent;
  public static final androidx.compose.runtime.internal.ComposableLambda heroMenuFirstText;
  public static final androidx.compose.runtime.internal.ComposableLambda heroMenuFirstIcon;
  public static final androidx.compose.runtime.internal.ComposableLambda heroMenuSecondText;
  public static final androidx.compose.runtime.internal.ComposableLambda heroMenuSecondIcon;

  static {
    // The first argument is the key the composer uses to recognise this lambda's group from one
    // composition to the next, so a different key makes it see a different group. The second is
    // the tracked flag, which is false in every call here. The third is the body run when the
    // lambda is invoked. Field numbers do not follow body numbers: cardLambda01 takes
    // ElementEditorLambdas.lambda7, so renaming must keep each field with its body.
    cardLambda01 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(657452954, false, ui.cardgenerator.ElementEditorLambdas.lambda7);
    // ButtonAction supplies twenty-four bodies, lambda0 through lambda23, each wrapped exactly
    // once and scattered over the table. Here is lambda0, lambda11 is in cardLambda03, lambda21 to
    // lambda23 are in cardLambda05, 08 and 09, lambda1 to lambda10 are in cardLambda20 to 29, and
    // the rest are from cardLambda30 onward.
    cardLambda02 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1784518574, false, ui.cardgenerator.ButtonAction.lambda0);
    cardLambda03 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-366964561, false, ui.cardgenerator.ButtonAction.lambda11);
    // ElementEditorLambdas supplies seven bodies here, lambda7 to lambda13, wrapped once each in
    // cardLambda01, 18, 38, 39, 04, 06 and 07 in that body order. TemplateComposables draws
    // lambda27 to lambda29 from the same holder, so neither table wraps a body the other wraps.
    cardLambda04 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1902062941, false, ui.cardgenerator.ElementEditorLambdas.lambda11);
    cardLambda05 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1358063119, false, ui.cardgenerator.ButtonAction.lambda21);
    cardLambda06 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-557967390, false, ui.cardgenerator.ElementEditorLambdas.lambda12);
    cardLambda07 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-805335375, false, ui.cardgenerator.ElementEditorLambdas.lambda13);
    cardLambda08 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(220334838, false, ui.cardgenerator.ButtonAction.lambda22);
    cardLambda09 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1475688521, false, ui.cardgenerator.ButtonAction.lambda23);
    // Reading ComposableSingletons2 here makes the JVM initialize that class before this
    // assignment completes. If that class's own static setup read a CardComposables field during
    // this load, it would get null, because this block is still running. ComposableSingletons2
    // feeds seven entries: cardLambda10 to cardLambda15 and cardLambda19.
    cardLambda10 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-681326146, false, ui.cardgenerator.ComposableSingletons2.CardBackIcon);
    cardLambda11 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(823694451, false, ui.cardgenerator.ComposableSingletons2.CardMoreIcon);
    cardLambda12 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1296873093, false, ui.cardgenerator.ComposableSingletons2.CardDeleteLabel);
    cardLambda13 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-33903938, false, ui.cardgenerator.ComposableSingletons2.CardShareIcon);
    cardLambda14 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(169210994, false, ui.cardgenerator.ComposableSingletons2.CardShareLabel);
    cardLambda15 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1593175819, false, ui.cardgenerator.ComposableSingletons2.CardIconThree);
    // This entry's body is the INSTANCE of a class of its own rather than a member of a shared
    // holder. composableLambdaInstance takes the body as a plain object, so both forms fit the
    // same call. Nine entries use this form: cardLambda16, 17, 32, 37, 40, 42, 45, 46 and 47.
    cardLambda16 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1754067448, false, ui.cardgenerator.OpenDesignerButtonContent.INSTANCE);
    cardLambda17 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1212393092, false, ui.cardgenerator.DesignTemplateButtonContent.INSTANCE);
    cardLambda18 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(2036879460, false, ui.cardgenerator.ElementEditorLambdas.lambda8);
    // cardLambda19 is the only ComposableSingletons2 entry outside the run from cardLambda10 to
    // cardLambda15. It sits between an ElementEditorLambdas entry and a ButtonAction entry.
    cardLambda19 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-281041005, false, ui.cardgenerator.ComposableSingletons2.EmptyHintError);
    // The twelve consecutive fields cardLambda20 to cardLambda31 all come from ButtonAction. They
    // skip lambda11 because cardLambda03 already holds it.
    cardLambda20 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1200092414, false, ui.cardgenerator.ButtonAction.lambda1);
    cardLambda21 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1123464418, false, ui.cardgenerator.ButtonAction.lambda2);
    cardLambda22 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1758222718, false, ui.cardgenerator.ButtonAction.lambda3);
    cardLambda23 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-2146713721, false, ui.cardgenerator.ButtonAction.lambda4);
    cardLambda24 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-655584573, false, ui.cardgenerator.ButtonAction.lambda5);
    cardLambda25 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1451781612, false, ui.cardgenerator.ButtonAction.lambda6);
    cardLambda26 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1729729548, false, ui.cardgenerator.ButtonAction.lambda7);
    cardLambda27 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1348025598, false, ui.cardgenerator.ButtonAction.lambda8);
    cardLambda28 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1696104119, false, ui.cardgenerator.ButtonAction.lambda9);
    cardLambda29 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-781297170, false, ui.cardgenerator.ButtonAction.lambda10);
    cardLambda30 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(854190382, false, ui.cardgenerator.ButtonAction.lambda12);
    cardLambda31 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-516566363, false, ui.cardgenerator.ButtonAction.lambda13);
    // This singleton body interrupts the ButtonAction sequence. ButtonAction numbering resumes at
    // lambda14 in the next field, so the break in the run does not skip any ButtonAction body.
    cardLambda32 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-403997850, false, ui.cardgenerator.CardGeneratorDividerContent.INSTANCE);
    cardLambda33 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1737775498, false, ui.cardgenerator.ButtonAction.lambda14);
    cardLambda34 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-207142227, false, ui.cardgenerator.ButtonAction.lambda15);
    cardLambda35 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1288521719, false, ui.cardgenerator.ButtonAction.lambda16);
    cardLambda36 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1475812306, false, ui.cardgenerator.ButtonAction.lambda17);
    // Counting this entry, every body in the block comes from one of five sources: ButtonAction
    // (24), ElementEditorLambdas (7), ComposableSingletons2 (7), a class INSTANCE (9) and
    // CardScreenLabels (6). Together they add up to the 53 fields.
    cardLambda37 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(834758206, false, ui.cardgenerator.OutlinedButtonPdfLabel.INSTANCE);
    cardLambda38 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1770380592, false, ui.cardgenerator.ElementEditorLambdas.lambda9);
    cardLambda39 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(2053045599, false, ui.cardgenerator.ElementEditorLambdas.lambda10);
    cardLambda40 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1319967460, false, ui.cardgenerator.ConfirmTitleContent.INSTANCE);
    cardLambda41 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1280865588, false, ui.cardgenerator.ButtonAction.lambda18);
    cardLambda42 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-304771376, false, ui.cardgenerator.CardProgressContent.INSTANCE);
    cardLambda43 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-875564105, false, ui.cardgenerator.ButtonAction.lambda19);
    cardLambda44 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(188133783, false, ui.cardgenerator.ButtonAction.lambda20);
    cardLambda45 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-840212681, false, ui.cardgenerator.BoldTertiaryLabel.INSTANCE);
    cardLambda46 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1333383653, false, ui.cardgenerator.CardRefreshIconComposable.INSTANCE);
    // This is the last numbered entry. HotspotRefreshIconComposable is therefore the last
    // singleton class touched before CardScreenLabels.
    cardLambda47 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1247991382, false, ui.cardgenerator.HotspotRefreshIconComposable.INSTANCE);
    // Names that screens read which the table lacked; the bodies are in CardScreenLabels.
    combinedTemplateLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1265401337, false, ui.cardgenerator.CardScreenLabels.combinedTemplateLambda);
    // The assignment above is the first one here to reference CardScreenLabels. Unless something
    // else loaded that class earlier, it is the last holder this block initializes.
    buttonContent = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1429943569, false, ui.cardgenerator.CardScreenLabels.buttonContent);
    heroMenuFirstText = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(260403910, false, ui.cardgenerator.CardScreenLabels.heroMenuFirstText);
    heroMenuFirstIcon = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-67182032, false, ui.cardgenerator.CardScreenLabels.heroMenuFirstIcon);
    heroMenuSecondText = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-861899071, false, ui.cardgenerator.CardScreenLabels.heroMenuSecondText);
    // This is the final assignment. When it returns, class initialization is done and every field
    // holds the ComposableLambda built for its key and body.
    heroMenuSecondIcon = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1967132219, false, ui.cardgenerator.CardScreenLabels.heroMenuSecondIcon);
  }
}
