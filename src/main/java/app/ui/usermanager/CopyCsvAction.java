/*
 * Produces a CSV text of the user manager section chosen by the current UI state and a format
 * index, then hands it to either the clipboard or a share action. Both branches read the state,
 * the format and the session's user lists at the moment invoke runs, not when the object is built.
 * The export therefore reflects whatever the states hold at the time of the tap.
 */
package app.ui.usermanager;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.State;

import com.galnemex.mikrotik.R;

import kotlin.jvm.functions.Function0;
import ui.accesspoints.ClipboardUtils;
import kotlin.Unit;

//region CopyCsvAction
// Builds the CSV export of the current section and copies it (case 0) or shares it
public final class CopyCsvAction implements Function0 {
    public final Context context;
    public final UserManagerSession userManagerSession;
    public final State<UiState> uiState;
    public final MutableIntState selectedFormat;
    public final int caseIndex;
    public CopyCsvAction(Context context, UserManagerSession userManagerSession, State<UiState> uiState, MutableIntState selectedFormat, int caseIndex) {
        this.caseIndex = caseIndex;
        this.context = context;
        this.userManagerSession = userManagerSession;
        this.uiState = uiState;
        this.selectedFormat = selectedFormat;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            // Clipboard path: only caseIndex 0 copies the text, then confirms with a short toast
            // (duration 0 is Toast.LENGTH_SHORT).
            case 0: {
                UiState value = (UiState) this.uiState.getValue();
                int intValue = this.selectedFormat.getIntValue();
                UserManagerSession userManagerSession = this.userManagerSession;
                // The export receives both the visible users and the search results; which list
                // ends up in the text is decided inside exportSection.
                String csv = UserManagerScreenKt.exportSection(value, intValue, userManagerSession.getVisibleUsers(), userManagerSession.searchUsers());
                Context context = this.context;
                ClipboardUtils.copyToClipboard(context, "User Manager CSV", csv);

                Toast.makeText(context, context.getString(R.string.copied_toast), 0).show();
                break;
            }
            // Any other caseIndex, such as 1, shares the same text instead of copying it, and
            // shows no toast.
            default: {
                UiState uiState = (UiState) this.uiState.getValue();
                int intValue_2 = this.selectedFormat.getIntValue();
                UserManagerSession userManagerSession2 = this.userManagerSession;
                String csv_2 = UserManagerScreenKt.exportSection(uiState, intValue_2, userManagerSession2.getVisibleUsers(), userManagerSession2.searchUsers());
                ClipboardUtils.shareText(this.context, "User Manager CSV", csv_2);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
//endregion
