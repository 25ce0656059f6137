/*
 * Subclass of ContentNotInTree for the card management top bar's actions menu; its constructor
 * takes the menu's expanded flag, a Context, the screen's UI state and the dialog state.
 */
package app.ui.cardmanagement;

import android.content.Context;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.compose.helpers.ContentNotInTree;

/*
 * Actions menu of the card management screen's top bar (ui/registration/ComposeLambda kind 7). The first
 * commit lacks its body, and nothing builds that kind: ContentNotInTree keeps its place.
 */
public final class CardManagementMenuContent extends ContentNotInTree {
    public CardManagementMenuContent(MutableState menuExpanded, Context context, State uiState, MutableState dialogState) {
    }
}
