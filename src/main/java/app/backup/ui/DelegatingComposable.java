/*
 * Lets a composable call be replayed later as a Function2 that takes a composer and changed flags.
 * The integer kind picks which screen or widget function to call. The three Object slots and the
 * boolean are cast back to that function's parameter types, so what each slot holds depends on
 * kind. Kinds 0 to 2, 4 to 6 and the default pass a NavController, a view model or presenter,
 * PaddingValues and the flag. Kind 3 draws a bridge host card, kind 7 a PDF archive screen taking
 * a String, and kind 8 a device-type input.
 */
package app.backup.ui;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.network2.BridgeHost;

import app.ui.bridge.BridgeHostsScreenKt;
import app.ui.bridge.BridgeHostsViewModel;

import app.ui.customers.DeviceCustomerDialogKt;

import app.ui.cardmanagement.CardManagementActions;
import app.ui.cardmanagement.CardManagementScreenKt;

import app.ui.pdf.PdfArchiveScreenKt;

import app.ui.queue.QueueComposablesKt;
import app.ui.queue.QueueViewModel;

import ui.networktools.NetworkToolsKt;
import ui.networktools.NetworkToolsViewModel2;

import ui.broadband.AddSecretViewModel;
import ui.broadband.BroadbandScreenKt;

import ui.cardgenerator.CardGeneratorPresenter;
import ui.cardgenerator.CardGeneratorScreenKt;

import java.util.ArrayList;
import androidx.navigation.NavController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DelegatingComposable implements Function2 {
    /**
     * The caller's changed bitmask; invoke ORs in 1 and passes the result through
     * updateChangedFlags each time, while this final field keeps its original value.
     */
    public final int changedFlags;
    public final Object arg0;
    public final Object arg2;
    public final Object arg3;
    /**
     * Selects the target in invoke; any value other than 0 to 8 falls to the default branch, which
     * shows the queue screen.
     */
    public final int kind;
    public final boolean flag;

    /**
     * General constructor: the objects supplied must match the casts that invoke applies for the
     * given kind, or invoke throws ClassCastException.
     */
    public DelegatingComposable(
            final int changedFlags,
            final int kind,
            final Object arg0,
            final Object arg2,
            final Object arg3,
            final boolean flag
    ) {
        this.kind = kind;
        this.arg0 = arg0;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.flag = flag;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes kind to 7 and stores the String in arg2 and the PaddingValues in arg3, which is how
     * the PDF archive call reads them back.
     */
    public DelegatingComposable(
            final NavController arg0,
            final PaddingValues arg3,
            final boolean flag,
            final String arg2,
            final int changedFlags
    ) {
        this.kind = 7;
        this.arg0 = arg0;
        this.arg3 = arg3;
        this.flag = flag;
        this.arg2 = arg2;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes kind to 3 for a bridge host card, with the two Function0 callbacks in arg2 and arg3 in
     * that order; the card receives them in the same order.
     */
    public DelegatingComposable(
            final BridgeHost arg0,
            final boolean flag,
            final Function0 arg2,
            final Function0 arg3,
            final int changedFlags
    ) {
        this.kind = 3;
        this.arg0 = arg0;
        this.flag = flag;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(final Object composer, final Object p2){
        switch (this.kind) {
        // Setting bit 0 with changedFlags | 1 happens the same way in every branch, so all targets
        // receive flags derived from the one stored value.
        case 0 -> BackupScreenKt.BackupScreen(
                (NavController) arg0,
                (AutoBackupViewModel) arg2,
                (PaddingValues) arg3,
                flag,
                (Composer) composer,
                RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)
        );
        case 1 -> NetworkToolsKt.NetworkToolsScreen(
                (NavController) arg0,
                (NetworkToolsViewModel2) arg2,
                (PaddingValues) arg3,
                flag,
                (Composer) composer,
                RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        case 2 -> BridgeHostsScreenKt.BridgeHostsScreen(
                (NavController) arg0,
                (BridgeHostsViewModel) arg2,
                (PaddingValues) arg3,
                flag,
                (Composer) composer,
                RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)
        );
        case 3 -> BridgeHostsScreenKt.BridgeHostCard(
                (BridgeHost) arg0, 
                flag, 
                (Function0) arg2, 
                (Function0) arg3, 
                (Composer) composer, 
                RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)
        );
        case 4 -> BroadbandScreenKt.broadbandScreen(
                (NavController) arg0, 
                (AddSecretViewModel) arg2, 
                (PaddingValues) arg3, 
                flag, 
                (Composer) composer, 
                RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)
        );
        case 5 -> CardGeneratorScreenKt.CardGeneratorScreen(
                (NavController) arg0,
                (CardGeneratorPresenter) arg2,
                (PaddingValues) arg3,
                flag,
                (Composer) composer,
                RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)
        );
        case 6 -> CardManagementScreenKt.CardManagementScreen(
                (NavController) arg0, 
                (CardManagementActions) arg2, 
                (PaddingValues) arg3, 
                flag, 
                (Composer) composer, 
                RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)
        );
        case 7 -> PdfArchiveScreenKt.PdfArchiveScreen(
                (NavController) arg0, 
                (PaddingValues) arg3, 
                flag, 
                (String) arg2, 
                (Composer) composer, 
                RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)
        );
        // Kind 8 breaks the NavController pattern: arg0 must be a String, arg2 a Function1 and
        // arg3 an ArrayList.
        case 8 -> DeviceCustomerDialogKt.deviceTypeInput(
                (String) arg0, 
                (Function1) arg2, 
                (ArrayList) arg3, 
                flag, 
                (Composer) composer, 
                RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)
        );
        default -> QueueComposablesKt.QueueScreen(
                (NavController) arg0, 
                (QueueViewModel) arg2, 
                (PaddingValues) arg3, 
                flag, 
                (Composer) composer, 
                RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)
        );
        };

        return Unit.INSTANCE;
    }
}
