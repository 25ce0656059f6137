/*
 * Static Compose lambdas for the backup screens, each created once at class load by
 * composableLambdaInstance. Each one takes a fixed integer key, the tracked flag set to false, and
 * a body taken from ButtonLambdas, CardData, EditorUiState or CardDrawer. Keeping one shared
 * instance per body lets Compose reuse the same lambda object on every recomposition instead of
 * allocating a new one each time.
 */
package app.importexport;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class BackupComposables {
    /**
     * Compose identifies each group by its key, so every key must stay unique and unchanged; a new
     * key is treated as a different composable, and state remembered beneath it is reset.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-335278400, false, ButtonLambdas.LAMBDA_1);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-1446017606, false, CardData.LAMBDA_2);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-996074753, false, EditorUiState.LAMBDA_3);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-1441509042, false, EditorUiState.LAMBDA_4);
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(-1115572205, false, CardData.LAMBDA_5);
    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(-536806060, false, CardData.LAMBDA_6);
    public static final ComposableLambda lambda7 = ComposableLambdaKt.composableLambdaInstance(-1284465176, false, EditorUiState.LAMBDA_7);
    public static final ComposableLambda lambda8 = ComposableLambdaKt.composableLambdaInstance(149912695, false, EditorUiState.LAMBDA_8);
    public static final ComposableLambda lambda9 = ComposableLambdaKt.composableLambdaInstance(-157399556, false, CardData.LAMBDA_9);
    public static final ComposableLambda lambda10 = ComposableLambdaKt.composableLambdaInstance(811480461, false, CardData.LAMBDA_10);
    public static final ComposableLambda lambda11 = ComposableLambdaKt.composableLambdaInstance(-1213403260, false, CardData.LAMBDA_11);
    public static final ComposableLambda lambda12 = ComposableLambdaKt.composableLambdaInstance(-1507093546, false, EditorUiState.LAMBDA_12);
    public static final ComposableLambda lambda13 = ComposableLambdaKt.composableLambdaInstance(-1814405797, false, CardData.LAMBDA_13);
    public static final ComposableLambda lambda14 = ComposableLambdaKt.composableLambdaInstance(-845525780, false, CardData.LAMBDA_14);
    public static final ComposableLambda lambda15 = ComposableLambdaKt.composableLambdaInstance(-303510362, false, EditorUiState.LAMBDA_15);
    public static final ComposableLambda lambda16 = ComposableLambdaKt.composableLambdaInstance(1130867509, false, EditorUiState.LAMBDA_16);
    public static final ComposableLambda lambda17 = ComposableLambdaKt.composableLambdaInstance(823555258, false, CardData.LAMBDA_17);
    public static final ComposableLambda lambda18 = ComposableLambdaKt.composableLambdaInstance(1853427552, false, CardDrawer.LAMBDA_18);
    /**
     * Built the same way as the numbered lambdas; both of these bodies come from ButtonLambdas.
     */
    public static final ComposableLambda navigationIcon = ComposableLambdaKt.composableLambdaInstance(606596949, false, ButtonLambdas.navigationIcon);
    public static final ComposableLambda title = ComposableLambdaKt.composableLambdaInstance(-1463630482, false, ButtonLambdas.title);
}
