/*
 * Holds shared ComposableLambda instances, created once when the class loads. They wrap stateless
 * Function2 bodies such as the copy and delete icons, so screens can pass the same lambda object
 * on every composition. Each wrapper gets a fixed integer key and is created with tracking turned
 * off.
 */
package ui.cardgenerator;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    /**
     * Every key here is distinct. lambda3 uses -282736060, the same number CopyIconComposable
     * passes to its trace start, and lambda4 matches DeleteIconComposable the same way, so
     * changing a key here would break that match with the body's trace marker.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(37195132, false, ElementPropertiesIcon.instance);

    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(1460321381, false, ElementPropertiesHelpIcon.instance);

    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-282736060, false, CopyIconComposable.INSTANCE);

    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-2025793501, false, DeleteIconComposable.INSTANCE);

    /**
     * lambda5 through lambda9 take their bodies from ElementEditorLambdas, with matching field
     * names on both sides.
     */
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(1357855381, false, ElementEditorLambdas.lambda5);

    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(-1565844084, false, ElementEditorLambdas.lambda6);

    public static final ComposableLambda lambda7 = ComposableLambdaKt.composableLambdaInstance(315944835, false, ElementEditorLambdas.lambda7);

    public static final ComposableLambda lambda8 = ComposableLambdaKt.composableLambdaInstance(1293854068, false, ElementEditorLambdas.lambda8);

    public static final ComposableLambda lambda9 = ComposableLambdaKt.composableLambdaInstance(370686642, false, ElementEditorLambdas.lambda9);

    /**
     * lambda10 to lambda15 take their bodies from ButtonAction, and lambda16 and lambda17 take
     * theirs from TemplateEditorLambdas.
     */
    public static final ComposableLambda lambda10 = ComposableLambdaKt.composableLambdaInstance(1064407885, false, ButtonAction.lambda10);

    public static final ComposableLambda lambda11 = ComposableLambdaKt.composableLambdaInstance(-646555666, false, ButtonAction.lambda11);

    public static final ComposableLambda lambda12 = ComposableLambdaKt.composableLambdaInstance(1849563615, false, ButtonAction.lambda12);

    public static final ComposableLambda lambda13 = ComposableLambdaKt.composableLambdaInstance(2022026556, false, ButtonAction.lambda13);

    public static final ComposableLambda lambda14 = ComposableLambdaKt.composableLambdaInstance(-694428845, false, ButtonAction.lambda14);

    public static final ComposableLambda lambda15 = ComposableLambdaKt.composableLambdaInstance(329221112, false, ButtonAction.lambda15);

    public static final ComposableLambda lambda16 = ComposableLambdaKt.composableLambdaInstance(1294116347, false, TemplateEditorLambdas.lambda16);

    public static final ComposableLambda lambda17 = ComposableLambdaKt.composableLambdaInstance(2111766359, false, TemplateEditorLambdas.lambda17);

    /**
     * Names that screens read which the holder lacked; the bodies are in CardScreenLabels.
     */
    public static final ComposableLambda rotationControlLambda = ComposableLambdaKt.composableLambdaInstance(1349885352, false, CardScreenLabels.rotationControlLambda);
    /**
     * Built the same way as the other fields, with its own key and tracking off.
     */
    public static final ComposableLambda rotationLtrContent = ComposableLambdaKt.composableLambdaInstance(1802407706, false, CardScreenLabels.rotationLtrContent);
}
