/*
 * Builds a CSV of what the user manager screen currently holds and hands it off. Variant 0 copies
 * the CSV to the clipboard and shows a short toast; any other variant passes it to a share action.
 * The state value and the tab index are read when the action runs, not when it was built, so the
 * export follows the latest screen state. The filtered user and profile lists come from the view
 * model.
 */
package app.ui.usermanager2;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.State;

import com.galnemex.mikrotik.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ui.accesspoints.ClipboardUtils;

public final class ExportCsvAction implements Function0 {
    /**
     * Chooses the destination: 0 copies to the clipboard, any other value shares.
     */
    public final int variant;
    public final Context $context;
    public final UserManagerViewModel $viewModel;
    public final State $dataState;
    public final MutableIntState $tabState;

    public ExportCsvAction(Context context, UserManagerViewModel userManagerViewModel, State state, MutableIntState mutableIntState, int variant) {
        this.variant = variant;
        this.$context = context;
        this.$viewModel = userManagerViewModel;
        this.$dataState = state;
        this.$tabState = mutableIntState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                UserManagerState value = (UserManagerState) this.$dataState.getValue();
                int currentTab = this.$tabState.getIntValue();
                UserManagerViewModel userManagerViewModel = this.$viewModel;
                // The current tab index goes to toCsv together with both filtered lists, so the
                // choice of what to write for a tab rests with toCsv.
                String csv = UserManagerComponents.toCsv(value, currentTab, userManagerViewModel.getFilteredUsers(), userManagerViewModel.getFilteredProfiles());
                Context context = this.$context;
                ClipboardUtils.copyToClipboard(context, "User Manager V7 CSV", csv);
                // The toast text comes from a string resource and uses the short duration.
                Toast.makeText(context, context.getString(R.string.copied_toast), 0).show();
                break;
            }
            default: {
                UserManagerState value = (UserManagerState) this.$dataState.getValue();
                int currentTab = this.$tabState.getIntValue();
                UserManagerViewModel userManagerViewModel = this.$viewModel;
                String csv = UserManagerComponents.toCsv(value, currentTab, userManagerViewModel.getFilteredUsers(), userManagerViewModel.getFilteredProfiles());
                ClipboardUtils.shareText(this.$context, "User Manager V7 CSV", csv);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
