/*
 * Builds the ComposableLambda wrappers once, when the class is initialized, and keeps them for
 * composable code to reuse. Each field wraps a function object held statically in AuditResult,
 * ButtonLabels or HotspotServersEditIconLambda, gives it its own integer key and passes false as
 * the tracked flag. Static fields initialize in textual order. The first read of each source class
 * starts that class's own initialization if it has not run yet.
 */
package ui.hotspot;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

// Composable singletons, numbered like the compiler's lambda-N fields.
public abstract class ComposableLambdaHolder {
    /**
     * The first argument is the group key Compose uses to identify this lambda's content. Every
     * key in this class is different, and changing one changes the identity of that group.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-1637369620, false, AuditResult.serversLambda1);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-1140970451, false, AuditResult.serversLambda2);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(1387254654, false, AuditResult.serversLambda3);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(157861427, false, AuditResult.serversLambda4);
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(1009017228, false, ButtonLabels.serversLambda5);
    /**
     * Only this field wraps a class's own singleton instead of a static field. Its key, 45937050,
     * is the same number HotspotServersEditIconLambda passes to traceEventStart.
     */
    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(45937050, false, HotspotServersEditIconLambda.instance);
    public static final ComposableLambda lambda7 = ComposableLambdaKt.composableLambdaInstance(-1920084420, false, ButtonLabels.serversLambda7);
    public static final ComposableLambda lambda8 = ComposableLambdaKt.composableLambdaInstance(-245184621, false, ButtonLabels.serversLambda8);
    public static final ComposableLambda lambda9 = ComposableLambdaKt.composableLambdaInstance(-905469150, false, ButtonLabels.serversLambda9);
    public static final ComposableLambda lambda10 = ComposableLambdaKt.composableLambdaInstance(674283064, false, AuditResult.serversLambda10);
    public static final ComposableLambda lambda11 = ComposableLambdaKt.composableLambdaInstance(-891558372, false, AuditResult.serversLambda11);
    public static final ComposableLambda lambda12 = ComposableLambdaKt.composableLambdaInstance(1748620883, false, AuditResult.serversLambda12);
    public static final ComposableLambda lambda13 = ComposableLambdaKt.composableLambdaInstance(500120714, false, AuditResult.serversLambda13);
    public static final ComposableLambda lambda14 = ComposableLambdaKt.composableLambdaInstance(-1305382581, false, AuditResult.serversLambda14);
    public static final ComposableLambda lambda15 = ComposableLambdaKt.composableLambdaInstance(-1196864104, false, ButtonLabels.serversLambda15);
    public static final ComposableLambda lambda16 = ComposableLambdaKt.composableLambdaInstance(-453492121, false, ButtonLabels.serversLambda16);
    public static final ComposableLambda lambda17 = ComposableLambdaKt.composableLambdaInstance(-1470240596, false, AuditResult.serversLambda17);
    /**
     * These four keys run consecutively from -1387412601 to -1387412604, so a new wrapper placed
     * next to them has to pick a key that no other field here uses.
     */
    public static final ComposableLambda lambdaB = ComposableLambdaKt.composableLambdaInstance(-1387412601, false, ButtonLabels.lambdaB);
    public static final ComposableLambda serversDialogButton = ComposableLambdaKt.composableLambdaInstance(-1387412602, false, ButtonLabels.serversDialogButton);
    public static final ComposableLambda serverEditorButton = ComposableLambdaKt.composableLambdaInstance(-1387412603, false, ButtonLabels.serverEditorButton);
    public static final ComposableLambda serverEditorButtonContent = ComposableLambdaKt.composableLambdaInstance(-1387412604, false, ButtonLabels.serverEditorButtonContent);
}
