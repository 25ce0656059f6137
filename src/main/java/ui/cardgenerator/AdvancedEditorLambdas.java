/*
 * Keeps one shared ComposableLambda for each editor UI piece, built when the class is initialized
 * by wrapping a body taken from ComposableSingletons2, ElementEditorLambdas, CloseIconComposable
 * or ButtonIconLambda. The class is abstract and holds only static finals, so it acts as a lookup
 * table and is never instantiated itself. Callers hand these fields to composable slots such as
 * icons, labels, titles and dialog text. Because each field is created once, every use gets the
 * same instance, so a slot argument stays the same object from one recomposition to the next.
 */
package ui.cardgenerator;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class AdvancedEditorLambdas {

    /**
     * Each call passes a key, the tracked flag set to false, and the body. The keys are all
     * different across this class, and a new field should get a key that none of the others use.
     * Most bodies here are static fields of ComposableSingletons2, so that class must already hold
     * them when this class is initialized.
     */
    public static final ComposableLambda BackIcon = ComposableLambdaKt.composableLambdaInstance(492032384, false, ComposableSingletons2.BackIcon);

    public static final ComposableLambda ArrowCounterClockwiseIcon = ComposableLambdaKt.composableLambdaInstance(-176205620, false, ComposableSingletons2.ArrowCounterClockwiseIcon);

    public static final ComposableLambda TemplateIconThree = ComposableLambdaKt.composableLambdaInstance(-543012861, false, ComposableSingletons2.TemplateIconThree);

    /**
     * CloseIcon wraps the single shared instance of CloseIconComposable rather than a
     * ComposableSingletons2 field, so changing that class changes every close icon built from this
     * field.
     */
    public static final ComposableLambda CloseIcon = ComposableLambdaKt.composableLambdaInstance(-1702985931, false, CloseIconComposable.INSTANCE);

    /**
     * The element label, value, action, title, subtitle, hint and footer bodies all come from
     * ElementEditorLambdas, while the neighbouring icons, labels and dialog texts come from
     * ComposableSingletons2.
     */
    public static final ComposableLambda ElementLabelLambda = ComposableLambdaKt.composableLambdaInstance(816872494, false, ElementEditorLambdas.ElementLabelLambda);

    public static final ComposableLambda ElementValueLambda = ComposableLambdaKt.composableLambdaInstance(-877576888, false, ElementEditorLambdas.ElementValueLambda);

    public static final ComposableLambda ElementActionLambda = ComposableLambdaKt.composableLambdaInstance(-1739990223, false, ElementEditorLambdas.ElementActionLambda);

    public static final ComposableLambda UnsavedChangesTitle = ComposableLambdaKt.composableLambdaInstance(-338425081, false, ComposableSingletons2.UnsavedChangesTitle);

    public static final ComposableLambda UnsavedChangesMessage = ComposableLambdaKt.composableLambdaInstance(-765694810, false, ComposableSingletons2.UnsavedChangesMessage);

    public static final ComposableLambda ElementTitleLambda = ComposableLambdaKt.composableLambdaInstance(-746145754, false, ElementEditorLambdas.ElementTitleLambda);

    public static final ComposableLambda ElementSubtitleLambda = ComposableLambdaKt.composableLambdaInstance(-1619811356, false, ElementEditorLambdas.ElementSubtitleLambda);

    public static final ComposableLambda DeleteConfirmTitle = ComposableLambdaKt.composableLambdaInstance(1409414335, false, ComposableSingletons2.DeleteConfirmTitle);

    public static final ComposableLambda TemplateEditorLabel5 = ComposableLambdaKt.composableLambdaInstance(-1174902114, false, ComposableSingletons2.TemplateEditorLabel5);

    public static final ComposableLambda ElementHintLambda = ComposableLambdaKt.composableLambdaInstance(-1154169369, false, ElementEditorLambdas.ElementHintLambda);

    public static final ComposableLambda ElementFooterLambda = ComposableLambdaKt.composableLambdaInstance(-2027834971, false, ElementEditorLambdas.ElementFooterLambda);

    public static final ComposableLambda TemplateEditorLabel6 = ComposableLambdaKt.composableLambdaInstance(1001390720, false, ComposableSingletons2.TemplateEditorLabel6);

    public static final ComposableLambda TemplateNameLabel = ComposableLambdaKt.composableLambdaInstance(-1758587515, false, ComposableSingletons2.TemplateNameLabel);

    public static final ComposableLambda TemplateNameField = ComposableLambdaKt.composableLambdaInstance(-1527409869, false, ComposableSingletons2.TemplateNameField);

    public static final ComposableLambda EditorIconPrimaryFirst = ComposableLambdaKt.composableLambdaInstance(-2062971248, false, ComposableSingletons2.EditorIconPrimaryFirst);

    public static final ComposableLambda EditorIconPrimaryNine = ComposableLambdaKt.composableLambdaInstance(-1905260505, false, ComposableSingletons2.EditorIconPrimaryNine);

    public static final ComposableLambda EditorIconPrimaryTwelve = ComposableLambdaKt.composableLambdaInstance(-769696949, false, ComposableSingletons2.EditorIconPrimaryTwelve);

    public static final ComposableLambda MoreIcon = ComposableLambdaKt.composableLambdaInstance(1699194565, false, ComposableSingletons2.MoreIcon);

    public static final ComposableLambda EditorLabelSeven = ComposableLambdaKt.composableLambdaInstance(-556263475, false, ComposableSingletons2.EditorLabelSeven);

    public static final ComposableLambda NavIconNoTint = ComposableLambdaKt.composableLambdaInstance(1278734224, false, ComposableSingletons2.NavIconNoTint);

    public static final ComposableLambda DeleteLabel = ComposableLambdaKt.composableLambdaInstance(-549135768, false, ComposableSingletons2.DeleteLabel);

    public static final ComposableLambda ErrorIconFour = ComposableLambdaKt.composableLambdaInstance(-566748565, false, ComposableSingletons2.ErrorIconFour);

    public static final ComposableLambda DeleteIcon = ComposableLambdaKt.composableLambdaInstance(-1857554523, false, ComposableSingletons2.DeleteIcon);

    public static final ComposableLambda ColumnsLabel = ComposableLambdaKt.composableLambdaInstance(-66484546, false, ComposableSingletons2.ColumnsLabel);

    public static final ComposableLambda CountLabelThree = ComposableLambdaKt.composableLambdaInstance(2072355327, false, ComposableSingletons2.CountLabelThree);

    public static final ComposableLambda RowsLabel = ComposableLambdaKt.composableLambdaInstance(1140186343, false, ComposableSingletons2.RowsLabel);

    public static final ComposableLambda CountLabelSeventeen = ComposableLambdaKt.composableLambdaInstance(-724030488, false, ComposableSingletons2.CountLabelSeventeen);

    /**
     * ButtonIcon wraps ButtonIconLambda.INSTANCE, so every slot given this field draws through
     * that one shared body object.
     */
    public static final ComposableLambda ButtonIcon = ComposableLambdaKt.composableLambdaInstance(-689031063, false, ButtonIconLambda.INSTANCE);
}
