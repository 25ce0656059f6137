/*
 * Creates, once at class load, the shared ComposableLambda wrappers that callers read by field
 * name, each wrapping a body object taken from PreviewContent, SettingsPreviews, ListPreviews,
 * AlertsScreenLabels or one of the Alerts*Content singletons. Each call passes a distinct int key,
 * false for the tracked flag, and the body. Because the fields are static finals, every
 * composition that reads a field reuses the same wrapper instead of allocating a new lambda.
 * Fields initialise in declaration order, and reading each body field first initialises the class
 * that holds it.
 */
package ui.alerts;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    /**
     * The first argument is this wrapper's key for the Compose runtime and the last is the body it
     * runs; the keys are opaque numbers kept as given, one per field.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-1964371088, false, PreviewContent.content1);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(617785783, false, SettingsPreviews.content2);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-1196006920, false, SettingsPreviews.content3);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-1665909666, false, SettingsPreviews.content4);
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(1376487308, false, SettingsPreviews.content5);
    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(-2020907372, false, SettingsPreviews.content6);
    public static final ComposableLambda lambda7 = ComposableLambdaKt.composableLambdaInstance(477884311, false, SettingsPreviews.content7);
    public static final ComposableLambda lambda8 = ComposableLambdaKt.composableLambdaInstance(1428294219, false, SettingsPreviews.content8);
    public static final ComposableLambda lambda9 = ComposableLambdaKt.composableLambdaInstance(1880383118, false, SettingsPreviews.content9);
    public static final ComposableLambda lambda10 = ComposableLambdaKt.composableLambdaInstance(-1450090862, false, SettingsPreviews.content10);
    public static final ComposableLambda lambda11 = ComposableLambdaKt.composableLambdaInstance(-1384864709, false, SettingsPreviews.content11);
    public static final ComposableLambda lambda12 = ComposableLambdaKt.composableLambdaInstance(482262210, false, PreviewContent.content12);
    /**
     * From here on a body can also be a class's INSTANCE object rather than a field of a holder
     * class; either way the wrapper keeps that one object for its whole lifetime, so any state
     * held in it is shared by every use.
     */
    public static final ComposableLambda lambda13 = ComposableLambdaKt.composableLambdaInstance(-1999754389, false, ListPreviews.INSTANCE);
    public static final ComposableLambda lambda14 = ComposableLambdaKt.composableLambdaInstance(1321068399, false, AlertsIconButtonContent.INSTANCE);
    public static final ComposableLambda lambda15 = ComposableLambdaKt.composableLambdaInstance(-1810302780, false, AlertsOutlinedButtonContent.INSTANCE);
    /**
     * PreviewContent and SettingsPreviews bodies are paired with wrappers by matching number, e.g.
     * lambda16 wraps PreviewContent.content16, and lambda21 wraps SettingsPreviews.content21.
     */
    public static final ComposableLambda lambda16 = ComposableLambdaKt.composableLambdaInstance(-1689116202, false, PreviewContent.content16);
    public static final ComposableLambda lambda17 = ComposableLambdaKt.composableLambdaInstance(840887626, false, AlertsTitleContent.INSTANCE);
    public static final ComposableLambda lambda18 = ComposableLambdaKt.composableLambdaInstance(-613437655, false, PreviewContent.content18);
    public static final ComposableLambda lambda19 = ComposableLambdaKt.composableLambdaInstance(960871791, false, PreviewContent.content19);
    public static final ComposableLambda lambda20 = ComposableLambdaKt.composableLambdaInstance(1378760493, false, PreviewContent.content20);
    /**
     * The last run of settings bodies, content21 to content24, is wrapped here in order, ahead of
     * the two named wrappers below.
     */
    public static final ComposableLambda lambda21 = ComposableLambdaKt.composableLambdaInstance(-1224152312, false, SettingsPreviews.content21);
    public static final ComposableLambda lambda22 = ComposableLambdaKt.composableLambdaInstance(-1414152361, false, SettingsPreviews.content22);
    public static final ComposableLambda lambda23 = ComposableLambdaKt.composableLambdaInstance(1352188032, false, SettingsPreviews.content23);
    public static final ComposableLambda lambda24 = ComposableLambdaKt.composableLambdaInstance(-823728289, false, SettingsPreviews.content24);
    // Read by the threshold dialog (app.dashboard.ComposeContentLambda4); the body is in AlertsScreenLabels.
    public static final ComposableLambda lambdaS = ComposableLambdaKt.composableLambdaInstance(487263266, false, AlertsScreenLabels.lambdaS);
    // The threshold dialog's dismiss label (ui.accesspoints.ButtonContentLambda, kind 7).
    public static final ComposableLambda thresholdDialogButtonContent = ComposableLambdaKt.composableLambdaInstance(1602716153, false, AlertsScreenLabels.thresholdDialogButtonContent);
}
