/*
 * Restartable Compose body: kind 0 redraws InfoCard with a message, and kind 1 redraws IpScanRow
 * with a scan result. The constructor used fixes the kind. Each call passes retainedFlags through
 * unchanged, along with the stored changed flags after bit 0 is set and they are run through
 * updateChangedFlags.
 */
package app.importexport;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.network2.IpScanResult;
import app.ui.composables.IpScanScreenKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ComposeWrapperLambda implements Function2 {
    public final int kind;
    public final int retainedFlags;
    public final Object arg;
    public final int changedFlags;

    public ComposeWrapperLambda(int retainedFlags, String message, int changedFlags) {
        this.kind = 0;
        this.retainedFlags = retainedFlags;
        this.arg = message;
        this.changedFlags = changedFlags;
    }

    public ComposeWrapperLambda(IpScanResult scanResult, int retainedFlags, int changedFlags) {
        this.kind = 1;
        this.arg = scanResult;
        this.retainedFlags = retainedFlags;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                String text = (String) this.arg;
                Composer composer2 = (Composer) composer;
                ((Integer) changed).intValue();
                // Bit 0 makes Compose run the call rather than skip it; e.g. stored flags 6 become
                // 7 before updateChangedFlags.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ImportExportComponentsKt.InfoCard(text, this.retainedFlags, composer2, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                IpScanResult row = (IpScanResult) this.arg;
                Composer composer3 = (Composer) composer;
                ((Integer) changed).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                IpScanScreenKt.IpScanRow(row, this.retainedFlags, composer3, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
