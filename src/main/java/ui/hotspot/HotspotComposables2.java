/*
 * Holds the hotspot screens' composable lambdas as static ComposableLambda values. Each one is
 * created once, at class initialisation, by wrapping a content body kept in CardData,
 * EditorUiState, ComposableLambdas, HotspotMenuLabels or a singleton object. Screens read these
 * fields instead of building lambdas during composition, so the same instance is reused on every
 * recomposition. The class is abstract and has only static fields, so it is used only through its
 * fields.
 */
package ui.hotspot;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class HotspotComposables2 {
    /**
     * The integer is the group key recorded for this lambda, and false is the tracked argument of
     * composableLambdaInstance. Every field in this class passes false, and each has its own key.
     */
    public static final ComposableLambda hotspotComposable01 = ComposableLambdaKt.composableLambdaInstance(-1141388727, false, CardData.hotspotComposable01Content);
    /**
     * Fields 02 and 10 through 20 wrap bodies kept in EditorUiState.
     */
    public static final ComposableLambda hotspotComposable02 = ComposableLambdaKt.composableLambdaInstance(-628234078, false, EditorUiState.hotspotComposable02Content);
    public static final ComposableLambda hotspotComposable03 = ComposableLambdaKt.composableLambdaInstance(-1611227455, false, ComposableLambdas.hotspotComposable03Content);
    /**
     * Fields 01, 04, 05, 07, 08 and 21 wrap bodies kept in CardData.
     */
    public static final ComposableLambda hotspotComposable04 = ComposableLambdaKt.composableLambdaInstance(-895655712, false, CardData.hotspotComposable04Content);
    public static final ComposableLambda hotspotComposable05 = ComposableLambdaKt.composableLambdaInstance(-4581090, false, CardData.hotspotComposable05Content);
    public static final ComposableLambda hotspotComposable06 = ComposableLambdaKt.composableLambdaInstance(471206201, false, ComposableLambdas.hotspotComposable06Content);
    /**
     * HotspotHostButtons passes this field and hotspotComposable08, cast to Function3, as the
     * content of its two TextButtons. As button content these bodies are called with three
     * arguments, so a change to what they expect affects those buttons.
     */
    public static final ComposableLambda hotspotComposable07 = ComposableLambdaKt.composableLambdaInstance(33595648, false, CardData.hotspotComposable07Content);
    public static final ComposableLambda hotspotComposable08 = ComposableLambdaKt.composableLambdaInstance(505935294, false, CardData.hotspotComposable08Content);
    /**
     * Fields 03, 06, 09, 22 to 24, 28 to 32 and 34 wrap bodies kept in ComposableLambdas.
     */
    public static final ComposableLambda hotspotComposable09 = ComposableLambdaKt.composableLambdaInstance(-746025703, false, ComposableLambdas.hotspotComposable09Content);
    public static final ComposableLambda hotspotComposable10 = ComposableLambdaKt.composableLambdaInstance(1533471134, false, EditorUiState.hotspotComposable10Content);
    public static final ComposableLambda hotspotComposable11 = ComposableLambdaKt.composableLambdaInstance(546396629, false, EditorUiState.hotspotComposable11Content);
    public static final ComposableLambda hotspotComposable12 = ComposableLambdaKt.composableLambdaInstance(-740168037, false, EditorUiState.hotspotComposable12Content);
    public static final ComposableLambda hotspotComposable13 = ComposableLambdaKt.composableLambdaInstance(-482535449, false, EditorUiState.hotspotComposable13Content);
    public static final ComposableLambda hotspotComposable14 = ComposableLambdaKt.composableLambdaInstance(-502445907, false, EditorUiState.hotspotComposable14Content);
    public static final ComposableLambda hotspotComposable15 = ComposableLambdaKt.composableLambdaInstance(486128805, false, EditorUiState.hotspotComposable15Content);
    public static final ComposableLambda hotspotComposable16 = ComposableLambdaKt.composableLambdaInstance(1420302018, false, EditorUiState.hotspotComposable16Content);
    public static final ComposableLambda hotspotComposable17 = ComposableLambdaKt.composableLambdaInstance(1808955278, false, EditorUiState.hotspotComposable17Content);
    public static final ComposableLambda hotspotComposable18 = ComposableLambdaKt.composableLambdaInstance(1901248107, false, EditorUiState.hotspotComposable18Content);
    public static final ComposableLambda hotspotComposable19 = ComposableLambdaKt.composableLambdaInstance(-1625802850, false, EditorUiState.hotspotComposable19Content);
    public static final ComposableLambda hotspotComposable20 = ComposableLambdaKt.composableLambdaInstance(-1547681761, false, EditorUiState.hotspotComposable20Content);
    public static final ComposableLambda hotspotComposable21 = ComposableLambdaKt.composableLambdaInstance(436153271, false, CardData.hotspotComposable21Content);
    public static final ComposableLambda hotspotComposable22 = ComposableLambdaKt.composableLambdaInstance(2140231429, false, ComposableLambdas.hotspotComposable22Content);
    public static final ComposableLambda hotspotComposable23 = ComposableLambdaKt.composableLambdaInstance(-1084172861, false, ComposableLambdas.hotspotComposable23Content);
    public static final ComposableLambda hotspotComposable24 = ComposableLambdaKt.composableLambdaInstance(-1837033430, false, ComposableLambdas.hotspotComposable24Content);
    /**
     * Fields 25 to 27, 33 and 35 to 38 wrap a singleton object directly rather than a static
     * content field.
     */
    public static final ComposableLambda hotspotComposable25 = ComposableLambdaKt.composableLambdaInstance(830702190, false, HostsEmptyItemLambda.INSTANCE);
    /**
     * This field reads a lowercase instance field, unlike the INSTANCE fields around it.
     */
    public static final ComposableLambda hotspotComposable26 = ComposableLambdaKt.composableLambdaInstance(789383575, false, HostsScreenItemLambda.instance);
    public static final ComposableLambda hotspotComposable27 = ComposableLambdaKt.composableLambdaInstance(182013843, false, HotspotHostsSmallIcon.INSTANCE);
    public static final ComposableLambda hotspotComposable28 = ComposableLambdaKt.composableLambdaInstance(259722372, false, ComposableLambdas.hotspotComposable28Content);
    public static final ComposableLambda hotspotComposable29 = ComposableLambdaKt.composableLambdaInstance(-1498708037, false, ComposableLambdas.hotspotComposable29Content);
    public static final ComposableLambda hotspotComposable30 = ComposableLambdaKt.composableLambdaInstance(1305019900, false, ComposableLambdas.hotspotComposable30Content);
    public static final ComposableLambda hotspotComposable31 = ComposableLambdaKt.composableLambdaInstance(-186219459, false, ComposableLambdas.hotspotComposable31Content);
    public static final ComposableLambda hotspotComposable32 = ComposableLambdaKt.composableLambdaInstance(-1677458818, false, ComposableLambdas.hotspotComposable32Content);
    public static final ComposableLambda hotspotComposable33 = ComposableLambdaKt.composableLambdaInstance(182850776, false, HotspotHostsIcon.INSTANCE);
    public static final ComposableLambda hotspotComposable34 = ComposableLambdaKt.composableLambdaInstance(-1730602871, false, ComposableLambdas.hotspotComposable34Content);
    public static final ComposableLambda hotspotComposable35 = ComposableLambdaKt.composableLambdaInstance(-141586269, false, HotspotHostsSecondaryIcon.INSTANCE);
    public static final ComposableLambda hotspotComposable36 = ComposableLambdaKt.composableLambdaInstance(52891980, false, AddCustomerButtonContent.INSTANCE);
    public static final ComposableLambda hotspotComposable37 = ComposableLambdaKt.composableLambdaInstance(-1293076965, false, CopyButtonContent.INSTANCE);
    /**
     * Every field is final, so the instances cannot be swapped at runtime; a screen that needs
     * different content has to reference a different field.
     */
    public static final ComposableLambda hotspotComposable38 = ComposableLambdaKt.composableLambdaInstance(-647714030, false, DeleteButtonLabel.INSTANCE);
    /**
     * Names that screens read; the bodies are in HotspotMenuLabels.
     */
    public static final ComposableLambda copyCsvLabel = ComposableLambdaKt.composableLambdaInstance(-1745536955, false, HotspotMenuLabels.copyCsvLabel);
    /**
     * Each CSV action has its own label field and its own icon field.
     */
    public static final ComposableLambda copyCsvIcon = ComposableLambdaKt.composableLambdaInstance(-1394501903, false, HotspotMenuLabels.copyCsvIcon);
    public static final ComposableLambda shareCsvLabel = ComposableLambdaKt.composableLambdaInstance(2135770460, false, HotspotMenuLabels.shareCsvLabel);
    public static final ComposableLambda shareCsvIcon = ComposableLambdaKt.composableLambdaInstance(-462681252, false, HotspotMenuLabels.shareCsvIcon);
}
