package app.ui.files;

import java.util.List;

import collections.CollectionUtils;
import app.ui.common.SharedUiComponents;
import composelambda.NodeFactory;
import app.ui.roguedhcp.NavigationLambda;
import app.routes.Clipboard;

/**
 * Kind 0 and the default reset the view model and navigate to different routes; kind 1 is back
 * navigation inside the folder tree.
 */
public final class PathActions implements NodeFactory {
    public final int kind;
    public final FilesViewModel viewModel;
    public final o1.y sink;

    public PathActions(FilesViewModel filesViewModel, o1.y navController, int kind) {
        this.kind = kind;
        this.viewModel = filesViewModel;
        this.sink = navController;
    }

    @Override // composelambda.NodeFactory
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.viewModel.resetState();
                this.sink.c(new NavigationLambda(17), Clipboard.resolveRoute(null));
                return v7.y.a;
            case 1:
                y8.d1_2 mutableStateFlow = this.viewModel.uiState;
                List pathStack = ((UiState) mutableStateFlow.getValue()).pathStack;
                // At the top of the tree there is nothing to pop, so back leaves the screen
                // through the navigation sink instead.
                if (pathStack.isEmpty()) {
                    SharedUiComponents.clearIfPresent(this.sink);
                } else {
                    // Go up one level: pop the last path off the stack and clear the search query.
                    while (true) {
                        Object value = mutableStateFlow.getValue();
                        UiState uiState = (UiState) value;
                        // The last stacked path becomes current and is removed from the stack; the
                        // stack list is read once before the loop, so a retry reuses that
                        // snapshot, not the latest stack.
                        if (mutableStateFlow.i(value, UiState.copy$default(uiState, null, false, null, null, null, "", null, false, null, false, false, (String) CollectionUtils.last(pathStack), CollectionUtils.dropLast(pathStack), null, false, null, null, false, 255967))) {
                            break;
                        }
                    }
                }
                return v7.y.a;
            default:
                this.viewModel.resetState();
                this.sink.c(new NavigationLambda(20), Clipboard.resolveRoute(null));
                return v7.y.a;
        }
    }
}
