/*
 * Navigation handler for the files screen, bound to a view model and a NavController. Kind 1 goes
 * up one folder by popping the path stack held in the view model's state, and leaves the screen
 * through navigateBack only once the stack is empty. Every other kind resets the view model state
 * and then navigates to the route built by Clipboard.buildRoute(null).
 */
package app.ui.files;

import java.util.List;

import kotlin.collections.CollectionsKt;
import app.ui.common.SharedUiComponents;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import ui.alerts.NavigationLambda;
import ui.accesspoints.CoroutineUtils;
import app.routes.Clipboard;
import androidx.navigation.NavController;
import kotlin.Unit;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class PathActions implements Function0<Unit> {
    public final int kind;
    public final FilesViewModel viewModel;
    /**
     * Used only for navigation: the route change in the reset branches, and navigateBack when the
     * path stack is empty.
     */
    public final NavController sink;

    public PathActions(FilesViewModel filesViewModel, NavController navController, int kind) {
        this.kind = kind;
        this.viewModel = filesViewModel;
        this.sink = navController;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        switch (this.kind) {
            case 0:
                // State is reset before the navigate call, so the view model is cleared as the
                // screen is left.
                this.viewModel.resetState();
                this.sink.navigate(Clipboard.buildRoute(null), (Function1) new NavigationLambda(0));
                return Unit.INSTANCE;
            case 1:
                MutableStateFlow mutableStateFlow = this.viewModel._uiState;
                List pathStack = ((UiState) mutableStateFlow.getValue()).getPathStack();
                // An empty stack means no folder has been entered, since opening a folder pushes
                // onto it. In that case, back leaves the screen instead of changing the path.
                if (pathStack.isEmpty()) {
                    CoroutineUtils.navigateBack(this.sink);
                } else {
                    // Go up one level: pop the last path off the stack and clear the search query.
                    while (true) {
                        Object value = mutableStateFlow.getValue();
                        UiState uiState = (UiState) value;
                        // With stack ["", "flash"] and path flash/pub, one back gives path flash
                        // and stack [""]. A second back gives an empty path and an empty stack,
                        // and a third leaves the screen.
                        if (mutableStateFlow.compareAndSet(value, uiState.copy(uiState.getAllFiles(), uiState.isLoading(), uiState.getError(), uiState.getToastMessage(), uiState.getToastType(), "", uiState.getSortMode(), uiState.getSortAscending(), uiState.getFilterMode(), uiState.getShowCharts(), uiState.getAutoRefresh(), (String) CollectionsKt.last(pathStack), CollectionsKt.dropLast(pathStack, 1), uiState.getTransferringFile(), uiState.getShowNewFolderDialog(), uiState.getNewFolderName(), uiState.getConfirmDeleteFile(), uiState.getSessionExpired()))) {
                            break;
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                // Same behavior as kind 0.
                this.viewModel.resetState();
                this.sink.navigate(Clipboard.buildRoute(null), (Function1) new NavigationLambda(0));
                return Unit.INSTANCE;
        }
    }
}
