/*
 * Holds shared composable lambda instances for the broadband screens as static fields. Each is
 * built once by composableLambdaInstance from a fixed group key, the flag false, and a body taken
 * from Helpers, Form, BroadbandScreenLabels or a singleton class such as CopyIconLambda. Screens
 * and other lambdas read these fields instead of creating new lambdas, so the same object is
 * passed on every recomposition. ButtonLambda, for example, uses composable27 as the icon of its
 * clear-search button. Reading any field initializes the whole class, which runs every initializer
 * in order and so also loads each class that supplies a body.
 */
package ui.broadband;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Abstract, so it cannot be instantiated directly; every member is static.
 */
public abstract class ComposableSingletons {
    /**
     * The first argument is the key the composer uses for this lambda's group, and each field here
     * has a distinct key. The second argument, false, is the tracked flag.
     */
    public static final ComposableLambda composable01 = ComposableLambdaKt.composableLambdaInstance(1348303014, false, Helpers.lambda1);
    public static final ComposableLambda composable02 = ComposableLambdaKt.composableLambdaInstance(-414522712, false, Helpers.lambda2);
    public static final ComposableLambda composable03 = ComposableLambdaKt.composableLambdaInstance(1621776429, false, Form.lambda3);
    public static final ComposableLambda composable04 = ComposableLambdaKt.composableLambdaInstance(850485864, false, Helpers.lambda4);
    public static final ComposableLambda composable05 = ComposableLambdaKt.composableLambdaInstance(-166262611, false, Form.lambda5);
    public static final ComposableLambda composable06 = ComposableLambdaKt.composableLambdaInstance(-1675879938, false, Form.lambda6);
    public static final ComposableLambda composable07 = ComposableLambdaKt.composableLambdaInstance(1370587189, false, Form.lambda7);
    public static final ComposableLambda composable08 = ComposableLambdaKt.composableLambdaInstance(-434916106, false, Form.lambda8);
    public static final ComposableLambda composable09 = ComposableLambdaKt.composableLambdaInstance(2054547895, false, Form.lambda9);
    public static final ComposableLambda composable10 = ComposableLambdaKt.composableLambdaInstance(-539147503, false, Helpers.lambda10);
    public static final ComposableLambda composable11 = ComposableLambdaKt.composableLambdaInstance(1618111510, false, Form.lambda11);
    public static final ComposableLambda composable12 = ComposableLambdaKt.composableLambdaInstance(-1720160985, false, Form.lambda12);
    public static final ComposableLambda composable13 = ComposableLambdaKt.composableLambdaInstance(1062019486, false, Form.lambda13);
    public static final ComposableLambda composable14 = ComposableLambdaKt.composableLambdaInstance(1140140575, false, Form.lambda14);
    public static final ComposableLambda composable15 = ComposableLambdaKt.composableLambdaInstance(1218261664, false, Form.lambda15);
    public static final ComposableLambda composable16 = ComposableLambdaKt.composableLambdaInstance(-173614892, false, Form.lambda16);
    public static final ComposableLambda composable17 = ComposableLambdaKt.composableLambdaInstance(2021543176, false, Form.lambda17);
    public static final ComposableLambda composable18 = ComposableLambdaKt.composableLambdaInstance(-1628385534, false, Form.lambda18);
    public static final ComposableLambda composable19 = ComposableLambdaKt.composableLambdaInstance(615670282, false, Form.lambda19);
    public static final ComposableLambda composable20 = ComposableLambdaKt.composableLambdaInstance(-1146716531, false, Form.lambda20);
    public static final ComposableLambda composable21 = ComposableLambdaKt.composableLambdaInstance(773204801, false, Form.lambda21);
    public static final ComposableLambda composable22 = ComposableLambdaKt.composableLambdaInstance(-663407868, false, Form.lambda22);
    public static final ComposableLambda composable23 = ComposableLambdaKt.composableLambdaInstance(-2061411023, false, Form.lambda23);
    public static final ComposableLambda composable24 = ComposableLambdaKt.composableLambdaInstance(432233848, false, Form.lambda24);
    public static final ComposableLambda composable25 = ComposableLambdaKt.composableLambdaInstance(-195478753, false, Form.lambda25);
    public static final ComposableLambda composable26 = ComposableLambdaKt.composableLambdaInstance(-1370262239, false, Form.lambda26);
    /**
     * ButtonLambda uses this as the icon of the clear-search button, which it shows only while the
     * search query is non-blank.
     */
    public static final ComposableLambda composable27 = ComposableLambdaKt.composableLambdaInstance(-977146854, false, Form.lambda27);
    public static final ComposableLambda composable28 = ComposableLambdaKt.composableLambdaInstance(-924593653, false, Helpers.lambda28);
    /**
     * Wraps SignalIconLambda. Its key, 753128598, is the same number that lambda passes to
     * traceEventStart, so its trace events and this group share one id. The fields from here
     * through composable36 take shared INSTANCE objects rather than fields of Helpers or Form.
     */
    public static final ComposableLambda composable29 = ComposableLambdaKt.composableLambdaInstance(753128598, false, SignalIconLambda.INSTANCE);
    public static final ComposableLambda composable30 = ComposableLambdaKt.composableLambdaInstance(-160113150, false, BulkDisableButton.INSTANCE);
    public static final ComposableLambda composable31 = ComposableLambdaKt.composableLambdaInstance(1500997881, false, BulkEnableButton.INSTANCE);
    public static final ComposableLambda composable32 = ComposableLambdaKt.composableLambdaInstance(1727246586, false, DeleteButton.INSTANCE);
    /**
     * The three icon lambdas follow the same key pattern. composable33 (-371962954) draws the copy
     * icon in the primary colour, composable34 (1869495213) the edit icon in the secondary colour,
     * and composable35 (-1852811794) the delete icon in the error colour.
     */
    public static final ComposableLambda composable33 = ComposableLambdaKt.composableLambdaInstance(-371962954, false, CopyIconLambda.INSTANCE);
    public static final ComposableLambda composable34 = ComposableLambdaKt.composableLambdaInstance(1869495213, false, EditIconLambda.INSTANCE);
    public static final ComposableLambda composable35 = ComposableLambdaKt.composableLambdaInstance(-1852811794, false, DeleteIconLambda.INSTANCE);
    public static final ComposableLambda composable36 = ComposableLambdaKt.composableLambdaInstance(1182334327, false, PlaceholderItemContent.INSTANCE);
    /**
     * From here to composable42, each field again takes its own Form field as the body.
     */
    public static final ComposableLambda composable37 = ComposableLambdaKt.composableLambdaInstance(-108385766, false, Form.lambda37);
    public static final ComposableLambda composable38 = ComposableLambdaKt.composableLambdaInstance(665541393, false, Form.lambda38);
    public static final ComposableLambda composable39 = ComposableLambdaKt.composableLambdaInstance(904407826, false, Form.lambda39);
    public static final ComposableLambda composable40 = ComposableLambdaKt.composableLambdaInstance(1143274259, false, Form.lambda40);
    public static final ComposableLambda composable41 = ComposableLambdaKt.composableLambdaInstance(649823858, false, Form.lambda41);
    public static final ComposableLambda composable42 = ComposableLambdaKt.composableLambdaInstance(-203606830, false, Form.lambda42);
    /**
     * Names that screens read which the holder lacked; the bodies are in BroadbandScreenLabels.
     */
    public static final ComposableLambda fabContent = ComposableLambdaKt.composableLambdaInstance(-12304086, false, BroadbandScreenLabels.fabContent);
    /**
     * Like fabContent, trailingItem has the same name as its BroadbandScreenLabels body. The four
     * fields below have different names from their bodies: composable1 holds copyText, composable2
     * copyIcon, composable3 exportText and composable4 exportIcon.
     */
    public static final ComposableLambda trailingItem = ComposableLambdaKt.composableLambdaInstance(-1267564924, false, BroadbandScreenLabels.trailingItem);
    /**
     * composable1 to composable4 are separate fields from composable01 to composable04. The
     * leading zero decides which lambda a caller gets: composable01 runs Helpers.lambda1, while
     * composable1 runs the copy label.
     */
    public static final ComposableLambda composable1 = ComposableLambdaKt.composableLambdaInstance(-745633336, false, BroadbandScreenLabels.copyText);
    public static final ComposableLambda composable2 = ComposableLambdaKt.composableLambdaInstance(-1370663905, false, BroadbandScreenLabels.copyIcon);
    public static final ComposableLambda composable3 = ComposableLambdaKt.composableLambdaInstance(-822909770, false, BroadbandScreenLabels.exportText);
    public static final ComposableLambda composable4 = ComposableLambdaKt.composableLambdaInstance(-264534847, false, BroadbandScreenLabels.exportIcon);
}
