/*
 * Holds one prebuilt ComposableLambda for each composable body the dashboard screens use, so
 * callers pass a ready wrapper instead of building one at each composition. Each field pairs a
 * fixed integer key with a block taken either from a static field of DashboardLambdaGroup01,
 * IpBindingsUiState or CustomerUiState, or from a singleton INSTANCE. All fields are static
 * finals, set in declaration order when the class is first initialized. That initialization also
 * initializes every class the fields read from. The getters hand back the same objects as the
 * public fields.
 */
package app.dashboard;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

// Cached composable lambda instances for the dashboard screens.
public abstract class ComposableSingletons3 {

    /**
     * composableLambdaInstance takes a group key, a tracked flag and the block. The key identifies
     * this lambda's group to the Compose runtime, so changing it changes that identity. Passing
     * false makes the instance untracked, which fits a block held in a static field that never
     * changes.
     */
    public static final ComposableLambda lambdaA = ComposableLambdaKt.composableLambdaInstance(489867149, false, DashboardLambdaGroup01.lambdaH);
    /**
     * A field's letter does not match the letter of the block it wraps: for example, lambdaB wraps
     * IpBindingsUiState.lambdaD, and lambdaO wraps IpBindingsUiState.lambdaA. Match fields by
     * source, not by letter.
     */
    public static final ComposableLambda lambdaB = ComposableLambdaKt.composableLambdaInstance(-1884795052, false, IpBindingsUiState.lambdaD);
    public static final ComposableLambda lambdaC = ComposableLambdaKt.composableLambdaInstance(-374773227, false, IpBindingsUiState.lambdaI);
    public static final ComposableLambda lambdaD = ComposableLambdaKt.composableLambdaInstance(-1854474071, false, CustomerUiState.lambdaL);
    public static final ComposableLambda lambdaE = ComposableLambdaKt.composableLambdaInstance(-364119624, false, CustomerUiState.lambdaM);
    public static final ComposableLambda lambdaF = ComposableLambdaKt.composableLambdaInstance(-650916163, false, IpBindingsUiState.lambdaJ);
    public static final ComposableLambda lambdaG = ComposableLambdaKt.composableLambdaInstance(-1218888386, false, IpBindingsUiState.lambdaK);
    public static final ComposableLambda lambdaH = ComposableLambdaKt.composableLambdaInstance(1860108391, false, CustomerUiState.lambdaN);
    public static final ComposableLambda lambdaI = ComposableLambdaKt.composableLambdaInstance(-1463153904, false, CustomerUiState.lambdaO);
    /**
     * Unlike most fields, this one wraps a singleton INSTANCE rather than a static field of a
     * grouping class; lambdaN, lambdaT and lambdaU do the same.
     */
    public static final ComposableLambda lambdaJ = ComposableLambdaKt.composableLambdaInstance(2017079891, false, DashboardErrorIconComposable.INSTANCE);
    public static final ComposableLambda lambdaK = ComposableLambdaKt.composableLambdaInstance(1511983431, false, DashboardLambdaGroup01.lambdaI);
    public static final ComposableLambda lambdaL = ComposableLambdaKt.composableLambdaInstance(-1008293506, false, DashboardLambdaGroup01.lambdaJ);
    public static final ComposableLambda lambdaM = ComposableLambdaKt.composableLambdaInstance(1453204722, false, DashboardLambdaGroup01.lambdaK);
    public static final ComposableLambda lambdaN = ComposableLambdaKt.composableLambdaInstance(1166408183, false, DashboardScreenTitleLambda.INSTANCE);
    public static final ComposableLambda lambdaO = ComposableLambdaKt.composableLambdaInstance(598435960, false, IpBindingsUiState.lambdaA);
    public static final ComposableLambda lambdaP = ComposableLambdaKt.composableLambdaInstance(211011018, false, DashboardLambdaGroup01.lambdaL);
    public static final ComposableLambda lambdaQ = ComposableLambdaKt.composableLambdaInstance(-832641381, false, DashboardLambdaGroup01.lambdaM);
    public static final ComposableLambda lambdaR = ComposableLambdaKt.composableLambdaInstance(-1133399498, false, IpBindingsUiState.lambdaB);
    public static final ComposableLambda lambdaS = ComposableLambdaKt.composableLambdaInstance(-1560669227, false, IpBindingsUiState.lambdaC);
    public static final ComposableLambda lambdaT = ComposableLambdaKt.composableLambdaInstance(818318152, false, OutlinedButtonContent.INSTANCE);
    public static final ComposableLambda lambdaU = ComposableLambdaKt.composableLambdaInstance(1784723415, false, OutlinedRefreshButtonContent.INSTANCE);
    public static final ComposableLambda lambdaV = ComposableLambdaKt.composableLambdaInstance(-1056583589, false, DashboardLambdaGroup01.lambdaN);
    public static final ComposableLambda lambdaW = ComposableLambdaKt.composableLambdaInstance(-894027860, false, CustomerUiState.lambdaK);
    public static final ComposableLambda lambdaX = ComposableLambdaKt.composableLambdaInstance(-652272953, false, IpBindingsUiState.lambdaE);
    public static final ComposableLambda lambdaY = ComposableLambdaKt.composableLambdaInstance(-1311339034, false, IpBindingsUiState.lambdaF);
    public static final ComposableLambda lambdaZ = ComposableLambdaKt.composableLambdaInstance(604471711, false, IpBindingsUiState.lambdaG);
    public static final ComposableLambda lambdaAA = ComposableLambdaKt.composableLambdaInstance(1337059324, false, IpBindingsUiState.lambdaH);
    // Read under this name by the dashboard header's dialog; its body is in CustomerUiState.
    public static final ComposableLambda headerButtonContent = ComposableLambdaKt.composableLambdaInstance(-1765219849, false, CustomerUiState.headerButtonContent);

    /**
     * Each getter returns the field of the same letter unchanged; getters exist for B, C, F, G, N,
     * O, R and S. Reading the public field directly yields the same object.
     */
    public static ComposableLambda getLambdaB() {
        return lambdaB;
    }

    public static ComposableLambda getLambdaC() {
        return lambdaC;
    }

    public static ComposableLambda getLambdaF() {
        return lambdaF;
    }

    public static ComposableLambda getLambdaG() {
        return lambdaG;
    }

    public static ComposableLambda getLambdaN() {
        return lambdaN;
    }

    public static ComposableLambda getLambdaO() {
        return lambdaO;
    }

    public static ComposableLambda getLambdaR() {
        return lambdaR;
    }

    public static ComposableLambda getLambdaS() {
        return lambdaS;
    }
}
