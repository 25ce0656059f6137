/*
 * Stores a label, a value and change flags, and on each invoke draws one two-string row composable
 * chosen by index. Many screens' row functions share the same signature of label, value, composer
 * and flags, so one dispatcher can serve all of them. Every branch computes the flags the same way
 * and passes label and value unchanged; only the target function differs. The Composer arrives as
 * the first argument, and the int second argument is not used.
 */
package app.dashboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.importexport.ImportExportComponentsKt;
import ui.about.AboutComponentsKt;
import ui.backup.BackupComponentsKt;
import ui.cards.CardComponentsKt;
import ui.common.CommonComponentsKt;
import ui.devices.DeviceComponentsKt;
import ui.firewall.FirewallComponentsKt;
import ui.hotspot.HotspotComponentsKt;
import ui.hotspot.HotspotDialogsKt;
import ui.logs.LogComponentsKt;
import ui.network.NetworkComponentsKt;
import ui.profiles.ProfileComponentsKt;
import ui.settings.SettingsComponentsKt;
import ui.settings.SettingsDialogsKt;
import ui.users.UserComponentsKt;
import ui.users.UserDialogsKt;
import ui.vouchers.VoucherComponentsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Recomposes one of several two-string composables, chosen by {@code index}, with the captured arguments. */
public final class IndexedComposableDispatcher implements Function2 {
    /**
     * First string handed to whichever row is chosen.
     */
    public final String label;
    /**
     * Second string handed to the chosen row, after the label.
     */
    public final String value;
    /**
     * Change flags from the original call. Each branch adds the force bit before passing them on.
     */
    public final int changedFlags;
    /**
     * Fixed at construction and read once per invoke. Values 0 through 17 each select one target,
     * and any other value, including 18, larger numbers and negatives, selects the voucher row.
     */
    public final int index;

    public IndexedComposableDispatcher(String label, String value, int changedFlags, int index) {
        this.index = index;
        this.label = label;
        this.value = value;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The index is copied to a local before the switch; it cannot change between calls because
        // it is final.
        int i = index;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Each case draws exactly one row and then breaks, so no call falls through to the next
        // target.
        switch (i) {
            case 0: {
                // ORing in 1 sets the force bit so the chosen row recomposes. For example, flags 2
                // become 3.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // Index 0 draws the row from the dashboard query service dialog.
                DashboardQueryServiceDialogKt.InfoRow(label, value, composer, updateChangedFlags);
                break;
            }
            case 1: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // Index 1 draws the card components row.
                CardComponentsKt.InfoRow(label, value, composer, updateChangedFlags);
                break;
            }
            case 2: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                DeviceComponentsKt.InfoRow(label, value, composer, updateChangedFlags);
                break;
            }
            case 3: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                FirewallComponentsKt.InfoRow(label, value, composer, updateChangedFlags);
                break;
            }
            case 4: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // Index 4 draws the hotspot components row, and index 5 the row from the hotspot
                // dialogs.
                HotspotComponentsKt.InfoRow(label, value, composer, updateChangedFlags);
                break;
            }
            case 5: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                HotspotDialogsKt.InfoRow(label, value, composer, updateChangedFlags);
                break;
            }
            case 6: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // Index 6 draws the import and export row.
                ImportExportComponentsKt.InfoRow(label, value, composer, updateChangedFlags);
                break;
            }
            case 7: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // Indexes 7 and 8 split between the settings components row and the settings
                // dialog row.
                SettingsComponentsKt.InfoRow(label, value, composer, updateChangedFlags);
                break;
            }
            case 8: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                SettingsDialogsKt.InfoRow(label, value, composer, updateChangedFlags);
                break;
            }
            case 9: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                LogComponentsKt.InfoRow(label, value, composer, updateChangedFlags);
                break;
            }
            case 10: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                NetworkComponentsKt.InfoRow(label, value, composer, updateChangedFlags);
                break;
            }
            case 11: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ProfileComponentsKt.InfoRow(label, value, composer, updateChangedFlags);
                break;
            }
            case 12: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                BackupComponentsKt.InfoRow(label, value, composer, updateChangedFlags);
                break;
            }
            case 13: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // Index 13 draws the about screen's InfoRow.
                AboutComponentsKt.InfoRow(label, value, composer, updateChangedFlags);
                break;
            }
            case 14: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // Index 14 is the only case that calls a DetailRow instead of an InfoRow. It uses
                // the same label, value and flags.
                AboutComponentsKt.DetailRow(label, value, composer, updateChangedFlags);
                break;
            }
            case 15: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // Index 15 draws the row from the common components.
                CommonComponentsKt.InfoRow(label, value, composer, updateChangedFlags);
                break;
            }
            case 16: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                UserComponentsKt.InfoRow(label, value, composer, updateChangedFlags);
                break;
            }
            case 17: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // Indexes 16 and 17 split between the user components row and the user dialog row.
                UserDialogsKt.InfoRow(label, value, composer, updateChangedFlags);
                break;
            }
            // Reached for every index outside 0 to 17. For example, index 18 or -1 both draw the
            // voucher row.
            default: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                VoucherComponentsKt.InfoRow(label, value, composer, updateChangedFlags);
                break;
            }

        }
        return Unit.INSTANCE;
    }
}
