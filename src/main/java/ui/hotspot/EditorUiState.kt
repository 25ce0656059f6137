/*
 * Thirty static Any fields that all hold the same ContentNotInTree.INSTANCE, so any two of them
 * compare identical and each needs a cast before use. Its hotspotComposable fields, 02 and 10 to
 * 20, together with those in CardData and ComposableLambdas, cover the numbers 01 to 24 once each.
 */
package ui.hotspot

import app.compose.helpers.ContentNotInTree

/*
 * Bodies of ComposableSingletons's and HotspotComposables2's fields; the first commit lacks them. Members nothing reads are ContentNotInTree.
 */
object EditorUiState {
    /**
     * The content fields carry numeric suffixes in their names. Callers read them by these exact
     * names, so a field cannot be renamed without changing every reader.
     */
    @JvmField val content1366592267: Any = ContentNotInTree.INSTANCE
    @JvmField val content1217096662: Any = ContentNotInTree.INSTANCE
    @JvmField val content388218491: Any = ContentNotInTree.INSTANCE
    @JvmField val content638866238: Any = ContentNotInTree.INSTANCE
    @JvmField val content323253764: Any = ContentNotInTree.INSTANCE
    @JvmField val content2085321552: Any = ContentNotInTree.INSTANCE
    @JvmField val content1862313479: Any = ContentNotInTree.INSTANCE
    @JvmField val content442989448: Any = ContentNotInTree.INSTANCE
    @JvmField val content1120157586: Any = ContentNotInTree.INSTANCE
    @JvmField val content566912300: Any = ContentNotInTree.INSTANCE
    @JvmField val content942908051: Any = ContentNotInTree.INSTANCE
    @JvmField val content259508235: Any = ContentNotInTree.INSTANCE
    @JvmField val content991993890: Any = ContentNotInTree.INSTANCE
    @JvmField val content548098358: Any = ContentNotInTree.INSTANCE
    @JvmField val content591782259: Any = ContentNotInTree.INSTANCE
    @JvmField val content1494998098: Any = ContentNotInTree.INSTANCE
    @JvmField val content1896753359: Any = ContentNotInTree.INSTANCE
    @JvmField val content913528933: Any = ContentNotInTree.INSTANCE
    /**
     * Fields 02 and 10 to 20 fill the gaps left by CardData, which has 01, 04, 05, 07, 08 and 21,
     * and by ComposableLambdas, which has 03, 06, 09 and 22 to 24. A slot number therefore belongs
     * in exactly one of the three objects.
     */
    @JvmField val hotspotComposable02Content: Any = ContentNotInTree.INSTANCE
    @JvmField val hotspotComposable10Content: Any = ContentNotInTree.INSTANCE
    @JvmField val hotspotComposable11Content: Any = ContentNotInTree.INSTANCE
    @JvmField val hotspotComposable12Content: Any = ContentNotInTree.INSTANCE
    @JvmField val hotspotComposable13Content: Any = ContentNotInTree.INSTANCE
    @JvmField val hotspotComposable14Content: Any = ContentNotInTree.INSTANCE
    @JvmField val hotspotComposable15Content: Any = ContentNotInTree.INSTANCE
    @JvmField val hotspotComposable16Content: Any = ContentNotInTree.INSTANCE
    @JvmField val hotspotComposable17Content: Any = ContentNotInTree.INSTANCE
    @JvmField val hotspotComposable18Content: Any = ContentNotInTree.INSTANCE
    @JvmField val hotspotComposable19Content: Any = ContentNotInTree.INSTANCE
    /**
     * Like every field above, this is typed Any, not as a composable lambda, so nothing can invoke
     * it without a cast.
     */
    @JvmField val hotspotComposable20Content: Any = ContentNotInTree.INSTANCE
}
