/*
 * Builds each ComposableLambda once, when the class is loaded, and exposes it as a static field
 * that other code passes straight to components. For example, SettingsActionButtonsContent hands
 * two of these fields to TextButton as button content. The static block wraps 25 bodies, each
 * taken from a singleton INSTANCE or from a content field of another class. The fields declared
 * after the block either alias one of those 25 or wrap further bodies from CustomerDialogs. Java
 * runs static initializers in textual order, so every field the block sets is assigned before any
 * later declaration reads it.
 */
package app.settings;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * The class is abstract and has only static members, so it is never instantiated and is used only
 * through its fields.
 */
public abstract class ComposableSingletons {
  /**
   * Each field name carries the key passed to composableLambdaInstance, with an underscore
   * standing for a minus sign. This field holds the lambda keyed -1891754950, while
   * lambda$56688517 holds the one keyed 56688517.
   */
  public static final ComposableLambda lambda$_1891754950;

  public static final ComposableLambda lambda$_1553805109;

  public static final ComposableLambda lambda$_246198874;

  public static final ComposableLambda lambda$56688517;

  public static final ComposableLambda lambda$960241009;

  /**
   * Used as the label of the variant 0 text button in SettingsActionButtonsContent, where it is
   * cast to Function3.
   */
  public static final ComposableLambda lambda$_687476286;

  public static final ComposableLambda lambda$1791665117;

  public static final ComposableLambda lambda$_1218468500;

  public static final ComposableLambda lambda$1153172210;

  /**
   * Used as the label of the variant 1 text button in SettingsActionButtonsContent, where it is
   * cast to Function3.
   */
  public static final ComposableLambda lambda$_494545085;

  public static final ComposableLambda lambda$1984596318;

  public static final ComposableLambda lambda$_1025537299;

  public static final ComposableLambda lambda$_1796470570;

  public static final ComposableLambda lambda$1694045624;

  public static final ComposableLambda lambda$_2117439777;

  public static final ComposableLambda lambda$1752466526;

  public static final ComposableLambda lambda$_942182503;

  public static final ComposableLambda lambda$_2051899937;

  public static final ComposableLambda lambda$1543587022;

  public static final ComposableLambda lambda$807220586;

  public static final ComposableLambda lambda$469198636;

  public static final ComposableLambda lambda$_410675222;

  public static final ComposableLambda lambda$_870429065;

  public static final ComposableLambda lambda$875840201;

  public static final ComposableLambda lambda$1483137320;

  static {
    // Each entry pairs a fixed integer key with a body, and every entry in this block passes false
    // as the tracked flag. The result is stored at once in the matching field, so each entry is
    // created exactly once per class load.
    ComposableLambda composableLambdaInstance =
        ComposableLambdaKt.composableLambdaInstance(
            -1891754950, false, CustomerDialogs.content$_1891754950);
    lambda$_1891754950 = composableLambdaInstance;
    ComposableLambda composableLambdaInstance2 =
        ComposableLambdaKt.composableLambdaInstance(
            -1553805109, false, CustomerDialogs.content$_1553805109);
    lambda$_1553805109 = composableLambdaInstance2;
    // This entry and several others wrap a singleton INSTANCE object rather than a content field
    // of another class.
    ComposableLambda composableLambdaInstance3 =
        ComposableLambdaKt.composableLambdaInstance(
            -246198874, false, CollectContinuation.INSTANCE);
    lambda$_246198874 = composableLambdaInstance3;
    ComposableLambda composableLambdaInstance4 =
        ComposableLambdaKt.composableLambdaInstance(
            56688517, false, DashboardLambdaGroup35.content$56688517);
    lambda$56688517 = composableLambdaInstance4;
    ComposableLambda composableLambdaInstance5 =
        ComposableLambdaKt.composableLambdaInstance(
            960241009, false, CustomerDialogs.content$960241009);
    lambda$960241009 = composableLambdaInstance5;
    ComposableLambda composableLambdaInstance6 =
        ComposableLambdaKt.composableLambdaInstance(
            -687476286, false, CustomerDialogs.content$_687476286);
    lambda$_687476286 = composableLambdaInstance6;
    ComposableLambda composableLambdaInstance7 =
        ComposableLambdaKt.composableLambdaInstance(
            1791665117, false, ComposableLambdaHolder.INSTANCE);
    lambda$1791665117 = composableLambdaInstance7;
    ComposableLambda composableLambdaInstance8 =
        ComposableLambdaKt.composableLambdaInstance(
            -1218468500, false, DashboardLambdaGroup35.content$_1218468500);
    lambda$_1218468500 = composableLambdaInstance8;
    ComposableLambda composableLambdaInstance9 =
        ComposableLambdaKt.composableLambdaInstance(
            1153172210, false, CustomerDialogs.content$1153172210);
    lambda$1153172210 = composableLambdaInstance9;
    ComposableLambda composableLambdaInstance10 =
        ComposableLambdaKt.composableLambdaInstance(
            -494545085, false, CustomerDialogs.content$_494545085);
    lambda$_494545085 = composableLambdaInstance10;
    ComposableLambda composableLambdaInstance11 =
        ComposableLambdaKt.composableLambdaInstance(
            1984596318, false, DashboardLambdaGroup34.INSTANCE);
    lambda$1984596318 = composableLambdaInstance11;
    ComposableLambda composableLambdaInstance12 =
        ComposableLambdaKt.composableLambdaInstance(
            -1025537299, false, DashboardLambdaGroup35.content$_1025537299);
    lambda$_1025537299 = composableLambdaInstance12;
    ComposableLambda composableLambdaInstance13 =
        ComposableLambdaKt.composableLambdaInstance(
            -1796470570, false, DashboardLambdaGroup35.content$_1796470570);
    lambda$_1796470570 = composableLambdaInstance13;
    ComposableLambda composableLambdaInstance14 =
        ComposableLambdaKt.composableLambdaInstance(
            1694045624, false, CustomerDialogs.content$1694045624);
    lambda$1694045624 = composableLambdaInstance14;
    ComposableLambda composableLambdaInstance15 =
        ComposableLambdaKt.composableLambdaInstance(
            -2117439777, false, NotificationSettingsState.INSTANCE);
    lambda$_2117439777 = composableLambdaInstance15;
    ComposableLambda composableLambdaInstance16 =
        ComposableLambdaKt.composableLambdaInstance(
            1752466526, false, CustomerDialogs.content$1752466526);
    lambda$1752466526 = composableLambdaInstance16;
    // This is the lambda that title aliases. It has to be assigned here, in the block, before
    // title's initializer further down reads it; moving title above the block would leave title
    // null.
    ComposableLambda composableLambdaInstance17 =
        ComposableLambdaKt.composableLambdaInstance(
            -942182503, false, ActionIcons.INSTANCE);
    lambda$_942182503 = composableLambdaInstance17;
    ComposableLambda composableLambdaInstance18 =
        ComposableLambdaKt.composableLambdaInstance(
            -2051899937, false, DashboardLambdaGroup35.content$_2051899937);
    lambda$_2051899937 = composableLambdaInstance18;
    ComposableLambda composableLambdaInstance19 =
        ComposableLambdaKt.composableLambdaInstance(
            1543587022, false, CustomerDialogs.content$1543587022);
    lambda$1543587022 = composableLambdaInstance19;
    ComposableLambda composableLambdaInstance20 =
        ComposableLambdaKt.composableLambdaInstance(
            807220586, false, CustomerDialogs.content$807220586);
    lambda$807220586 = composableLambdaInstance20;
    ComposableLambda composableLambdaInstance21 =
        ComposableLambdaKt.composableLambdaInstance(
            469198636, false, PingUiState.INSTANCE);
    lambda$469198636 = composableLambdaInstance21;
    ComposableLambda composableLambdaInstance22 =
        ComposableLambdaKt.composableLambdaInstance(
            -410675222, false, LimitationValidator.INSTANCE);
    lambda$_410675222 = composableLambdaInstance22;
    ComposableLambda composableLambdaInstance23 =
        ComposableLambdaKt.composableLambdaInstance(
            -870429065, false, CustomerDialogs.content$_870429065);
    lambda$_870429065 = composableLambdaInstance23;
    ComposableLambda composableLambdaInstance24 =
        ComposableLambdaKt.composableLambdaInstance(
            875840201, false, DialogDefaults.INSTANCE);
    lambda$875840201 = composableLambdaInstance24;
    ComposableLambda composableLambdaInstance25 =
        ComposableLambdaKt.composableLambdaInstance(
            1483137320, false, AddVlanFormEvents.INSTANCE);
    // After this last assignment all 25 fields in the block are set, each holding whatever body
    // its source field or INSTANCE supplied at that moment.
    lambda$1483137320 = composableLambdaInstance25;
  }

  /**
   * Title of the settings top bar (ScreenActionContent): the bold title of lambda$_942182503.
   */
  public static final ComposableLambda title = lambda$_942182503;

  // Back arrow and actions of the settings top bar (ScreenActionContent), and the dashboard's
  // floating action button (ScreenContentLambdas).
  public static final ComposableLambda navigationIcon =
      ComposableLambdaKt.composableLambdaInstance(-438834099, false, CustomerDialogs.navigationIcon);

  /**
   * Built in its own field initializer rather than in the static block. It still runs only once at
   * class load, after the block, wrapping the actions body of CustomerDialogs under key
   * -1112149561.
   */
  public static final ComposableLambda actions =
      ComposableLambdaKt.composableLambdaInstance(-1112149561, false, CustomerDialogs.actions);

  /**
   * Built the same way, once at class load, wrapping the fabContent body of CustomerDialogs under
   * key -1378148725.
   */
  public static final ComposableLambda fabContent =
      ComposableLambdaKt.composableLambdaInstance(-1378148725, false, CustomerDialogs.fabContent);
}
