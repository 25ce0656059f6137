/*
 * Builds one shared ComposableLambda wrapper for each piece of login-screen content whose body
 * captures no per-call values, so callers can pass the same object on every composition instead of
 * allocating a new lambda. Each field pairs a fixed integer key with a body taken from a holder's
 * static field, a static getter or a singleton INSTANCE in this package. Every wrapper is created
 * once, when this class is first initialised, and the fields cannot be reassigned afterwards.
 * Where a body is shown, as for SmallDeleteIcon and LargeDeleteIcon, the key given here is also
 * the key that body passes to traceEventStart.
 */
package app.login;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * The class is abstract and declares only static members, so it cannot be instantiated and every
 * use goes through the static fields.
 */
public abstract class ComposableLambdas {
    /**
     * The second argument, false, makes the wrapper untracked: its body is a fixed object that is
     * never swapped for another, so the wrapper has no need to record which compositions called it
     * in order to invalidate them later.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(331360435, false, DashboardStrings.lambda1Content);
    /**
     * Each field is public static final, so it is assigned exactly once during class
     * initialisation, and every reader gets the same ComposableLambda object.
     */
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(1765738306, false, DashboardStrings.lambda2Content);
    /**
     * Bodies come from several holders, such as DashboardStrings, ButtonLambdas and ButtonLabels2.
     * Each holder's field is read once, while this class initialises, and that value is stored in
     * the wrapper. If the holder later assigned a different value to its field, this wrapper would
     * keep the value it read first.
     */
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(1458426055, false, ButtonLambdas.lambda3Content);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-952550732, false, DashboardStrings.lambda4Content);
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(481827139, false, DashboardStrings.lambda5Content);
    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(174514888, false, ButtonLabels2.lambda6Content);
    public static final ComposableLambda lambda7 = ComposableLambdaKt.composableLambdaInstance(1644009776, false, ButtonLabels2.lambda7Content);
    public static final ComposableLambda lambda8 = ComposableLambdaKt.composableLambdaInstance(1449650615, false, ButtonLabels2.lambda8Content);
    public static final ComposableLambda lambda9 = ComposableLambdaKt.composableLambdaInstance(-1277258322, false, ButtonLabels2.lambda9Content);
    public static final ComposableLambda lambda10 = ComposableLambdaKt.composableLambdaInstance(-728718100, false, ButtonLambdas.lambda10Content);
    public static final ComposableLambda lambda11 = ComposableLambdaKt.composableLambdaInstance(-473847683, false, ButtonLambdas.lambda11Content);
    public static final ComposableLambda lambda12 = ComposableLambdaKt.composableLambdaInstance(320863284, false, ButtonLambdas.lambda12Content);
    public static final ComposableLambda lambda13 = ComposableLambdaKt.composableLambdaInstance(1034061203, false, ButtonLambdas.lambda13Content);
    public static final ComposableLambda lambda14 = ComposableLambdaKt.composableLambdaInstance(1747259122, false, ButtonLambdas.lambda14Content);
    public static final ComposableLambda lambda15 = ComposableLambdaKt.composableLambdaInstance(1942231572, false, ButtonLambdas.lambda15Content);
    public static final ComposableLambda lambda16 = ComposableLambdaKt.composableLambdaInstance(325647058, false, ButtonLambdas.lambda16Content);
    public static final ComposableLambda lambda17 = ComposableLambdaKt.composableLambdaInstance(1468105744, false, ButtonLambdas.lambda17Content);
    public static final ComposableLambda lambda18 = ComposableLambdaKt.composableLambdaInstance(-1142233207, false, ButtonLambdas.lambda18Content);
    public static final ComposableLambda lambda19 = ComposableLambdaKt.composableLambdaInstance(-19530395, false, ButtonLambdas.lambda19Content);
    public static final ComposableLambda lambda20 = ComposableLambdaKt.composableLambdaInstance(-1153354461, false, ButtonLambdas.lambda20Content);
    public static final ComposableLambda lambda21 = ComposableLambdaKt.composableLambdaInstance(2143771814, false, ButtonLambdas.lambda21Content);
    public static final ComposableLambda lambda22 = ComposableLambdaKt.composableLambdaInstance(1009947748, false, ButtonLambdas.lambda22Content);
    /**
     * Unlike the field reads around it, this body comes from a getter call. The wrapper keeps
     * whatever object that call returned when this class was initialised, and later calls to the
     * getter do not change lambda23. lambda27 is built the same way.
     */
    public static final ComposableLambda lambda23 = ComposableLambdaKt.composableLambdaInstance(359822874, false, AddRouterButtonContentKt.getAddRouterButtonContent());
    public static final ComposableLambda lambda24 = ComposableLambdaKt.composableLambdaInstance(-1047750704, false, ButtonLambdas.lambda24Content);
    public static final ComposableLambda lambda25 = ComposableLambdaKt.composableLambdaInstance(831775919, false, ButtonLambdas.lambda25Content);
    public static final ComposableLambda lambda26 = ComposableLambdaKt.composableLambdaInstance(-967685994, false, ButtonLambdas.lambda26Content);
    public static final ComposableLambda lambda27 = ComposableLambdaKt.composableLambdaInstance(1563660513, false, NewConnectionButtonContentKt.getNewConnectionButtonContent());
    /**
     * lambda28 and lambda29 wrap singleton INSTANCE objects, so every composition that uses these
     * wrappers runs one shared body object. Any field such a body kept would therefore be shared
     * by all of those uses.
     */
    public static final ComposableLambda lambda28 = ComposableLambdaKt.composableLambdaInstance(25882522, false, LoginButtonContent.INSTANCE);
    public static final ComposableLambda lambda29 = ComposableLambdaKt.composableLambdaInstance(-710042242, false, LoginButtonSmallContent.INSTANCE);
    public static final ComposableLambda lambda30 = ComposableLambdaKt.composableLambdaInstance(-1559943808, false, DashboardStrings.lambda30Content);
    public static final ComposableLambda lambda31 = ComposableLambdaKt.composableLambdaInstance(929520193, false, DashboardStrings.lambda31Content);
    public static final ComposableLambda lambda32 = ComposableLambdaKt.composableLambdaInstance(-1928098260, false, DashboardStrings.lambda32Content);
    public static final ComposableLambda lambda33 = ComposableLambdaKt.composableLambdaInstance(-1888632682, false, DashboardStrings.lambda33Content);
    public static final ComposableLambda lambda34 = ComposableLambdaKt.composableLambdaInstance(-2013181065, false, ButtonLambdas.lambda34Content);
    public static final ComposableLambda lambda35 = ComposableLambdaKt.composableLambdaInstance(-120031188, false, ButtonLambdas.lambda35Content);
    public static final ComposableLambda lambda36 = ComposableLambdaKt.composableLambdaInstance(-462914997, false, ButtonLambdas.lambda36Content);
    public static final ComposableLambda lambda37 = ComposableLambdaKt.composableLambdaInstance(-805798806, false, ButtonLambdas.lambda37Content);
    public static final ComposableLambda lambda38 = ComposableLambdaKt.composableLambdaInstance(1373254668, false, ButtonLambdas.lambda38Content);
    public static final ComposableLambda lambda39 = ComposableLambdaKt.composableLambdaInstance(-140095326, false, ButtonLambdas.lambda39Content);
    public static final ComposableLambda lambda40 = ComposableLambdaKt.composableLambdaInstance(-1648143904, false, ButtonLambdas.lambda40Content);
    public static final ComposableLambda lambda41 = ComposableLambdaKt.composableLambdaInstance(923851097, false, ButtonLambdas.lambda41Content);
    public static final ComposableLambda lambda42 = ComposableLambdaKt.composableLambdaInstance(-1368531357, false, ButtonLambdas.lambda42Content);
    public static final ComposableLambda lambda43 = ComposableLambdaKt.composableLambdaInstance(1033751329, false, ButtonLambdas.lambda43Content);
    public static final ComposableLambda lambda44 = ComposableLambdaKt.composableLambdaInstance(1120932644, false, ButtonLambdas.lambda44Content);
    public static final ComposableLambda lambda45 = ComposableLambdaKt.composableLambdaInstance(-771751966, false, ButtonLambdas.lambda45Content);
    public static final ComposableLambda lambda46 = ComposableLambdaKt.composableLambdaInstance(831560348, false, ButtonLambdas.lambda46Content);
    public static final ComposableLambda lambda47 = ComposableLambdaKt.composableLambdaInstance(-1216651342, false, ButtonLabels2.lambda47Content);
    public static final ComposableLambda lambda48 = ComposableLambdaKt.composableLambdaInstance(354583441, false, ButtonLabels2.lambda48Content);
    public static final ComposableLambda lambda49 = ComposableLambdaKt.composableLambdaInstance(1925818224, false, ButtonLabels2.lambda49Content);
    public static final ComposableLambda lambda50 = ComposableLambdaKt.composableLambdaInstance(-1211773550, false, ButtonLabels2.lambda50Content);
    /**
     * Icon bodies such as LoginIconSingleton here and VpnIconSingleton in lambda53 are also
     * singletons. They sit between ButtonLabels2 entries, and each is reached only through its own
     * field name.
     */
    public static final ComposableLambda lambda51 = ComposableLambdaKt.composableLambdaInstance(1428312942, false, LoginIconSingleton.INSTANCE);
    public static final ComposableLambda lambda52 = ComposableLambdaKt.composableLambdaInstance(-215635827, false, ButtonLabels2.lambda52Content);
    public static final ComposableLambda lambda53 = ComposableLambdaKt.composableLambdaInstance(455969061, false, VpnIconSingleton.INSTANCE);
    public static final ComposableLambda lambda54 = ComposableLambdaKt.composableLambdaInstance(1169166980, false, ButtonLabels2.lambda54Content);
    public static final ComposableLambda lambda55 = ComposableLambdaKt.composableLambdaInstance(-760882995, false, ButtonLabels2.lambda55Content);
    public static final ComposableLambda lambda56 = ComposableLambdaKt.composableLambdaInstance(1700778471, false, ButtonLabels2.lambda56Content);
    public static final ComposableLambda lambda57 = ComposableLambdaKt.composableLambdaInstance(-690525147, false, ButtonLabels2.lambda57Content);
    public static final ComposableLambda lambda58 = ComposableLambdaKt.composableLambdaInstance(1188504118, false, ButtonLabels2.lambda58Content);
    public static final ComposableLambda lambda59 = ComposableLambdaKt.composableLambdaInstance(-1875560595, false, ButtonLabels2.lambda59Content);
    public static final ComposableLambda lambda60 = ComposableLambdaKt.composableLambdaInstance(-1004738996, false, ButtonLabels2.lambda60Content);
    public static final ComposableLambda lambda61 = ComposableLambdaKt.composableLambdaInstance(-133917397, false, ButtonLabels2.lambda61Content);
    public static final ComposableLambda lambda62 = ComposableLambdaKt.composableLambdaInstance(-622131891, false, ButtonLabels2.lambda62Content);
    public static final ComposableLambda lambda63 = ComposableLambdaKt.composableLambdaInstance(885862667, false, ButtonLabels2.lambda63Content);
    public static final ComposableLambda lambda64 = ComposableLambdaKt.composableLambdaInstance(-567524023, false, ButtonLabels2.lambda64Content);
    public static final ComposableLambda lambda65 = ComposableLambdaKt.composableLambdaInstance(-1068146878, false, ButtonLabels2.lambda65Content);
    public static final ComposableLambda lambda66 = ComposableLambdaKt.composableLambdaInstance(-89588962, false, ButtonLabels2.lambda66Content);
    public static final ComposableLambda lambda67 = ComposableLambdaKt.composableLambdaInstance(-324862500, false, ButtonLabels2.lambda67Content);
    public static final ComposableLambda lambda68 = ComposableLambdaKt.composableLambdaInstance(2122826975, false, ButtonLabels2.lambda68Content);
    public static final ComposableLambda lambda69 = ComposableLambdaKt.composableLambdaInstance(1887553437, false, ButtonLabels2.lambda69Content);
    /**
     * lambda70 and lambda71 wrap two separate singletons for the scan button and the scanning
     * status, so each has its own key and its own wrapper.
     */
    public static final ComposableLambda lambda70 = ComposableLambdaKt.composableLambdaInstance(-1747276464, false, ScanButtonContent.INSTANCE);
    public static final ComposableLambda lambda71 = ComposableLambdaKt.composableLambdaInstance(134999993, false, ScanningStatusContent.INSTANCE);
    public static final ComposableLambda lambda72 = ComposableLambdaKt.composableLambdaInstance(-416047563, false, DashboardStrings.lambda72Content);
    /**
     * Worked example: lambda73 uses key 303553399, and SmallDeleteIcon passes 303553399 to
     * traceEventStart. lambda74 uses 1848165053, which matches LargeDeleteIcon. If a key here is
     * changed without changing its body, that body's trace events no longer carry the wrapper's
     * key.
     */
    public static final ComposableLambda lambda73 = ComposableLambdaKt.composableLambdaInstance(303553399, false, SmallDeleteIcon.INSTANCE);
    /**
     * The two delete-icon wrappers draw the same icon and description and differ only in size: 16
     * for lambda73 and 18 for lambda74.
     */
    public static final ComposableLambda lambda74 = ComposableLambdaKt.composableLambdaInstance(1848165053, false, LargeDeleteIcon.INSTANCE);
    /**
     * The last wrapper breaks the lambdaN naming and is called branchButtonContent. Its body,
     * ButtonLabels2.branchButtonContent, is read when this class initialises, like the other
     * ButtonLabels2 fields.
     */
    public static final ComposableLambda branchButtonContent = ComposableLambdaKt.composableLambdaInstance(320315644, false, ButtonLabels2.branchButtonContent);
}
