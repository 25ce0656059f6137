/*
 * Holds shared ComposableLambda instances whose bodies are static fields of other classes, such as
 * CardData, EditorUiState, HotspotMenuLabels and the icon lambda classes. Each field is created
 * once, during class initialization, by wrapping its body with a fixed integer key, so every
 * reader gets the same object on every composition. Every field is built with tracked set to
 * false. The fields are public static final, so callers read them directly and cannot replace
 * them.
 */
package ui.hotspot;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Has only static members and is abstract, so it is not instantiated directly; readers use its
 * fields through the class name.
 */
public abstract class ComposableSingletons {

    /**
     * Initializing this class reads every referenced body field in declaration order, which in
     * turn initializes CardData, EditorUiState, HotspotMenuLabels and the other source classes.
     * The key identifies the lambda's group in the composition, so changing it makes the content
     * compose as a new group. With tracked false, the wrapper does not record which scopes read
     * it.
     */
    public static final ComposableLambda lambda$1997383602 = ComposableLambdaKt.composableLambdaInstance(1997383602, false, CardData.content1997383602);

    public static final ComposableLambda lambda$1366592267 = ComposableLambdaKt.composableLambdaInstance(1366592267, false, EditorUiState.content1366592267);

    /**
     * Negative keys such as -1217096662 are valid. The field name repeats the key without its
     * sign, so this field is lambda$1217096662.
     */
    public static final ComposableLambda lambda$1217096662 = ComposableLambdaKt.composableLambdaInstance(-1217096662, false, EditorUiState.content1217096662);

    public static final ComposableLambda lambda$192824162 = ComposableLambdaKt.composableLambdaInstance(192824162, false, CardData.content192824162);

    public static final ComposableLambda lambda$79230432 = ComposableLambdaKt.composableLambdaInstance(-79230432, false, CardData.content79230432);

    public static final ComposableLambda lambda$388218491 = ComposableLambdaKt.composableLambdaInstance(388218491, false, EditorUiState.content388218491);

    public static final ComposableLambda lambda$638866238 = ComposableLambdaKt.composableLambdaInstance(638866238, false, EditorUiState.content638866238);

    public static final ComposableLambda lambda$323253764 = ComposableLambdaKt.composableLambdaInstance(323253764, false, EditorUiState.content323253764);

    public static final ComposableLambda lambda$2085321552 = ComposableLambdaKt.composableLambdaInstance(2085321552, false, EditorUiState.content2085321552);

    public static final ComposableLambda lambda$1862313479 = ComposableLambdaKt.composableLambdaInstance(1862313479, false, EditorUiState.content1862313479);

    public static final ComposableLambda lambda$442989448 = ComposableLambdaKt.composableLambdaInstance(442989448, false, EditorUiState.content442989448);

    public static final ComposableLambda lambda$167976736 = ComposableLambdaKt.composableLambdaInstance(167976736, false, CardData.content167976736);

    public static final ComposableLambda lambda$1120157586 = ComposableLambdaKt.composableLambdaInstance(-1120157586, false, EditorUiState.content1120157586);

    public static final ComposableLambda lambda$566912300 = ComposableLambdaKt.composableLambdaInstance(566912300, false, EditorUiState.content566912300);

    public static final ComposableLambda lambda$942908051 = ComposableLambdaKt.composableLambdaInstance(942908051, false, EditorUiState.content942908051);

    public static final ComposableLambda lambda$1913880361 = ComposableLambdaKt.composableLambdaInstance(-1913880361, false, ClientsComposables.content1913880361);

    public static final ComposableLambda lambda$1195576257 = ComposableLambdaKt.composableLambdaInstance(-1195576257, false, ClientsComposables2.content1195576257);

    public static final ComposableLambda lambda$259508235 = ComposableLambdaKt.composableLambdaInstance(-259508235, false, EditorUiState.content259508235);

    public static final ComposableLambda lambda$1504650990 = ComposableLambdaKt.composableLambdaInstance(-1504650990, false, ClientsWorkspaceContent.content1504650990);

    public static final ComposableLambda lambda$991993890 = ComposableLambdaKt.composableLambdaInstance(-991993890, false, EditorUiState.content991993890);

    /**
     * These entries wrap the static instance field of an icon lambda class rather than a content
     * field of a state or card class; the wrapping is otherwise the same.
     */
    public static final ComposableLambda lambda$721694139 = ComposableLambdaKt.composableLambdaInstance(721694139, false, ComposableIconLambda.instance);

    public static final ComposableLambda lambda$1453288603 = ComposableLambdaKt.composableLambdaInstance(1453288603, false, IconLambda.instance);

    public static final ComposableLambda lambda$548098358 = ComposableLambdaKt.composableLambdaInstance(-548098358, false, EditorUiState.content548098358);

    public static final ComposableLambda lambda$591782259 = ComposableLambdaKt.composableLambdaInstance(591782259, false, EditorUiState.content591782259);

    public static final ComposableLambda lambda$1494998098 = ComposableLambdaKt.composableLambdaInstance(1494998098, false, EditorUiState.content1494998098);

    public static final ComposableLambda lambda$1896753359 = ComposableLambdaKt.composableLambdaInstance(-1896753359, false, EditorUiState.content1896753359);

    public static final ComposableLambda lambda$1325834 = ComposableLambdaKt.composableLambdaInstance(-1325834, false, IconLambdaHotspot.instance);

    public static final ComposableLambda lambda$913528933 = ComposableLambdaKt.composableLambdaInstance(913528933, false, EditorUiState.content913528933);

    public static final ComposableLambda lambda$1051711327 = ComposableLambdaKt.composableLambdaInstance(1051711327, false, CopyIcon.instance);

    public static final ComposableLambda lambda$1043520746 = ComposableLambdaKt.composableLambdaInstance(-1043520746, false, HotspotScreenContent.content1043520746);
    /**
     * Names that screens read; the bodies are in HotspotMenuLabels.
     */
    public static final ComposableLambda composableSlot40 = ComposableLambdaKt.composableLambdaInstance(1203035147, false, HotspotMenuLabels.composableSlot40);
    /**
     * From here on, each field has the same name as the HotspotMenuLabels body it wraps, and its
     * key appears only in the call, not in the name.
     */
    public static final ComposableLambda composableSlot41 = ComposableLambdaKt.composableLambdaInstance(1390842135, false, HotspotMenuLabels.composableSlot41);
    public static final ComposableLambda composableSlot42 = ComposableLambdaKt.composableLambdaInstance(-534404408, false, HotspotMenuLabels.composableSlot42);
    public static final ComposableLambda lambda23 = ComposableLambdaKt.composableLambdaInstance(1478340505, false, HotspotMenuLabels.lambda23);
    public static final ComposableLambda lambda24 = ComposableLambdaKt.composableLambdaInstance(1631596100, false, HotspotMenuLabels.lambda24);
    public static final ComposableLambda lambda25 = ComposableLambdaKt.composableLambdaInstance(-1885364578, false, HotspotMenuLabels.lambda25);
    public static final ComposableLambda lambda26 = ComposableLambdaKt.composableLambdaInstance(-356124566, false, HotspotMenuLabels.lambda26);
    public static final ComposableLambda firstMenuDefaultText = ComposableLambdaKt.composableLambdaInstance(-434702068, false, HotspotMenuLabels.firstMenuDefaultText);
    public static final ComposableLambda secondMenuDefaultText = ComposableLambdaKt.composableLambdaInstance(1834631317, false, HotspotMenuLabels.secondMenuDefaultText);
    public static final ComposableLambda actionIcon = ComposableLambdaKt.composableLambdaInstance(1138995268, false, HotspotMenuLabels.actionIcon);
}
