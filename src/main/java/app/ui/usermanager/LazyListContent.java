/*
 * Fills a lazy list for one of four tabs, picking the list from uiState by tab. Each branch
 * registers one row per element with a key provider, a content-type provider and a row composable,
 * then appends one footer item. Tabs 0, 2 and 3 draw rows with ItemRowContent and a variant
 * number. Tab 1 uses StateRowContent, which also gets the whole uiState. Every row builder shares
 * the same vm.
 */
package app.ui.usermanager;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.dashboard.ListItemAccessor;
import app.ui.logs.SwitchLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class LazyListContent implements Function1 {
    public final int tab;
    public final UiState uiState;
    public final UsersViewModel vm;

    public LazyListContent(UiState uiState, UsersViewModel vm, int tab) {
        this.tab = tab;
        this.uiState = uiState;
        this.vm = vm;
    }

    @Override
    public final Object invoke(Object p0) {
        // each tab lists its items and ends with a footer item
        switch (tab) {
            case 0:
                {
                    LazyListScope scope = (LazyListScope) p0;
                    List list = this.uiState.tab0Items;
                    // Each tab passes a different number to SwitchLambda (18, 15, 14, 16), and
                    // ItemKeyProvider wraps the selector with that tab's list.
                    SwitchLambda keySelector = new SwitchLambda(18);
                    // The row count is the list size. With three entries, rows take indices 0 to 2
                    // and the footer lands at index 3. An empty list shows only the footer.
                    scope.items(list.size(), new ItemKeyProvider(1, keySelector, list), new ItemContentType(list, 0),
                            ComposableLambdaKt.composableLambdaInstance(-632812321, true, new ItemRowContent(1, list, vm)));
                    // The footer has no key or content type, and its content is a shared instance
                    // from UserManagerSingletons, so the same footer object is reused on every
                    // call.
                    LazyListScope.item$default(scope, null, null, UserManagerSingletons.tab0Footer, 3, null);
                    break;
                }
            case 1:
                {
                    LazyListScope scope = (LazyListScope) p0;
                    // The state is held locally here because StateRowContent needs the whole
                    // uiState, not only the list.
                    UiState uiState = this.uiState;
                    List items = uiState.tab1Items;
                    SwitchLambda keySelector = new SwitchLambda(15);
                    scope.items(items.size(), new ItemKeyProvider(2, keySelector, items), new ItemContentType(items, 1),
                            ComposableLambdaKt.composableLambdaInstance(-632812321, true, new StateRowContent(items, uiState, vm)));
                    LazyListScope.item$default(scope, null, null, UserManagerSingletons.tab1Footer, 3, null);
                    break;
                }
            case 2:
                {
                    LazyListScope scope = (LazyListScope) p0;
                    List list = this.uiState.tab2Items;
                    SwitchLambda keySelector = new SwitchLambda(14);
                    scope.items(list.size(), new ItemKeyProvider(3, keySelector, list), new ItemContentType(list, 2),
                            ComposableLambdaKt.composableLambdaInstance(-632812321, true, new ItemRowContent(2, list, vm)));
                    LazyListScope.item$default(scope, null, null, UserManagerSingletons.tab2Footer, 3, null);
                    break;
                }
            // This branch serves tab 3 and also any value outside 0 to 2, including negative ones.
            default:
                {
                    LazyListScope scope = (LazyListScope) p0;
                    List list = this.uiState.tab3Items;
                    SwitchLambda keySelector = new SwitchLambda(16);
                    // This is the only branch that builds its content type with ListItemAccessor
                    // instead of ItemContentType.
                    scope.items(list.size(), new ItemKeyProvider(0, keySelector, list), new ListItemAccessor(29, list, false),
                            ComposableLambdaKt.composableLambdaInstance(-632812321, true, new ItemRowContent(0, list, vm)));
                    LazyListScope.item$default(scope, null, null, UserManagerSingletons.tab3Footer, 3, null);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
