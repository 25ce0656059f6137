/*
 * Holds forty shared composable lambdas, each wrapping a content body defined elsewhere, so
 * screens can pass the same instance as a slot argument instead of building a new one. Every field
 * is created once, when the class is first initialized, and is never reassigned. Twenty-four
 * bodies come from TemplateEditorLambdas, eight from ElementEditorLambdas and three from
 * standalone singletons. The five named fields at the end wrap bodies from CardScreenLabels.
 */
package ui.cardgenerator;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Declared abstract with only static members, so it is never instantiated and callers read the
 * fields directly. Because each field is one object, passing it again on a later recomposition
 * hands the callee an equal argument, which lets that callee skip.
 */
public abstract class CardGeneratorLambdas {
    /**
     * composableLambdaInstance takes a group key, a tracked flag and the body. The integer
     * identifies this lambda's group in composition, so each key here is distinct and changing one
     * makes Compose treat the content as a new group. Passing false makes the lambda untracked,
     * which suits a body that is never replaced.
     */
    public static final ComposableLambda contentLambda01 = ComposableLambdaKt.composableLambdaInstance(-219753786, false, ElementEditorLambdas.contentBody01);
    public static final ComposableLambda contentLambda02 = ComposableLambdaKt.composableLambdaInstance(-1457946574, false, TemplateEditorLambdas.contentBody02);
    public static final ComposableLambda contentLambda03 = ComposableLambdaKt.composableLambdaInstance(796345617, false, TemplateEditorLambdas.contentBody03);
    /**
     * One of the eight element-editor bodies, the others being 01, 06, 07, 10, 18, 33 and 34;
     * every other numbered field not built from a singleton points at TemplateEditorLambdas.
     */
    public static final ComposableLambda contentLambda04 = ComposableLambdaKt.composableLambdaInstance(-1284997616, false, ElementEditorLambdas.contentBody04);
    /**
     * Wraps a singleton's INSTANCE field rather than a field of the two lambda tables;
     * contentLambda17 and contentLambda35 do the same with an instance field.
     */
    public static final ComposableLambda contentLambda05 = ComposableLambdaKt.composableLambdaInstance(-1915788951, false, ProgressTitleComposable.INSTANCE);
    public static final ComposableLambda contentLambda06 = ComposableLambdaKt.composableLambdaInstance(-1454763650, false, ElementEditorLambdas.contentBody06);
    public static final ComposableLambda contentLambda07 = ComposableLambdaKt.composableLambdaInstance(-1893711153, false, ElementEditorLambdas.contentBody07);
    public static final ComposableLambda contentLambda08 = ComposableLambdaKt.composableLambdaInstance(-1652091926, false, TemplateEditorLambdas.contentBody08);
    public static final ComposableLambda contentLambda09 = ComposableLambdaKt.composableLambdaInstance(59186441, false, TemplateEditorLambdas.contentBody09);
    public static final ComposableLambda contentLambda10 = ComposableLambdaKt.composableLambdaInstance(49205327, false, ElementEditorLambdas.contentBody10);
    public static final ComposableLambda contentLambda11 = ComposableLambdaKt.composableLambdaInstance(-104121663, false, TemplateEditorLambdas.contentBody11);
    public static final ComposableLambda contentLambda12 = ComposableLambdaKt.composableLambdaInstance(758377068, false, TemplateEditorLambdas.contentBody12);
    public static final ComposableLambda contentLambda13 = ComposableLambdaKt.composableLambdaInstance(-31654812, false, TemplateEditorLambdas.contentBody13);
    public static final ComposableLambda contentLambda14 = ComposableLambdaKt.composableLambdaInstance(1189427649, false, TemplateEditorLambdas.contentBody14);
    public static final ComposableLambda contentLambda15 = ComposableLambdaKt.composableLambdaInstance(-1232511603, false, TemplateEditorLambdas.contentBody15);
    public static final ComposableLambda contentLambda16 = ComposableLambdaKt.composableLambdaInstance(-298338390, false, TemplateEditorLambdas.contentBody16);
    /**
     * Its body is TrailingButtonIconLambda.instance, a lowercase instance field rather than
     * INSTANCE, so renaming either form of singleton field must be matched here.
     */
    public static final ComposableLambda contentLambda17 = ComposableLambdaKt.composableLambdaInstance(-543178949, false, TrailingButtonIconLambda.instance);
    public static final ComposableLambda contentLambda18 = ComposableLambdaKt.composableLambdaInstance(16034075, false, ElementEditorLambdas.contentBody18);
    public static final ComposableLambda contentLambda19 = ComposableLambdaKt.composableLambdaInstance(-865114584, false, TemplateEditorLambdas.contentBody19);
    public static final ComposableLambda contentLambda20 = ComposableLambdaKt.composableLambdaInstance(-587166648, false, TemplateEditorLambdas.contentBody20);
    public static final ComposableLambda contentLambda21 = ComposableLambdaKt.composableLambdaInstance(2078624017, false, TemplateEditorLambdas.contentBody21);
    public static final ComposableLambda contentLambda22 = ComposableLambdaKt.composableLambdaInstance(-1396349135, false, TemplateEditorLambdas.contentBody22);
    public static final ComposableLambda contentLambda23 = ComposableLambdaKt.composableLambdaInstance(-905537290, false, TemplateEditorLambdas.contentBody23);
    public static final ComposableLambda contentLambda24 = ComposableLambdaKt.composableLambdaInstance(314741536, false, TemplateEditorLambdas.contentBody24);
    public static final ComposableLambda contentLambda25 = ComposableLambdaKt.composableLambdaInstance(179725556, false, TemplateEditorLambdas.contentBody25);
    public static final ComposableLambda contentLambda26 = ComposableLambdaKt.composableLambdaInstance(-764087765, false, TemplateEditorLambdas.contentBody26);
    public static final ComposableLambda contentLambda27 = ComposableLambdaKt.composableLambdaInstance(-345374357, false, TemplateEditorLambdas.contentBody27);
    public static final ComposableLambda contentLambda28 = ComposableLambdaKt.composableLambdaInstance(1386451974, false, TemplateEditorLambdas.contentBody28);
    public static final ComposableLambda contentLambda29 = ComposableLambdaKt.composableLambdaInstance(2012153380, false, TemplateEditorLambdas.contentBody29);
    public static final ComposableLambda contentLambda30 = ComposableLambdaKt.composableLambdaInstance(367199131, false, TemplateEditorLambdas.contentBody30);
    public static final ComposableLambda contentLambda31 = ComposableLambdaKt.composableLambdaInstance(-655380645, false, TemplateEditorLambdas.contentBody31);
    public static final ComposableLambda contentLambda32 = ComposableLambdaKt.composableLambdaInstance(-908449006, false, TemplateEditorLambdas.contentBody32);
    public static final ComposableLambda contentLambda33 = ComposableLambdaKt.composableLambdaInstance(-865867409, false, ElementEditorLambdas.contentBody33);
    public static final ComposableLambda contentLambda34 = ComposableLambdaKt.composableLambdaInstance(1191043072, false, ElementEditorLambdas.contentBody34);
    /**
     * Last of the numbered table. Its body is ConfirmTitleContent2.instance, so the confirmation
     * title content is shared like the rest rather than built per call.
     */
    public static final ComposableLambda contentLambda35 = ComposableLambdaKt.composableLambdaInstance(419525339, false, ConfirmTitleContent2.instance);

    /**
     * Names that screens read which the table lacked; the bodies are in CardScreenLabels.
     */
    public static final ComposableLambda buttonContent = ComposableLambdaKt.composableLambdaInstance(-1888005599, false, CardScreenLabels.buttonContent);
    /**
     * The hero menu fields come as a text and an icon for each of two entries. Each one reads the
     * CardScreenLabels field of the same name, so adding an entry means adding a body there and a
     * wrapper here with its own unique key.
     */
    public static final ComposableLambda heroMenuFirstText = ComposableLambdaKt.composableLambdaInstance(-1229399611, false, CardScreenLabels.heroMenuFirstText);
    public static final ComposableLambda heroMenuFirstIcon = ComposableLambdaKt.composableLambdaInstance(-945578183, false, CardScreenLabels.heroMenuFirstIcon);
    public static final ComposableLambda heroMenuSecondText = ComposableLambdaKt.composableLambdaInstance(-470671736, false, CardScreenLabels.heroMenuSecondText);
    public static final ComposableLambda heroMenuSecondIcon = ComposableLambdaKt.composableLambdaInstance(-128046062, false, CardScreenLabels.heroMenuSecondIcon);
}
