/*
 * A restart lambda that calls AccountHubScreenKt.AccountIdentityHero again with the ten arguments
 * captured at construction, whenever Compose recomposes that scope.
 */
package ui.about;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.common.InvoiceState;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ActionRecomposer implements Function2 {
    public final String $status;
    public final String $ticket;
    public final String $newRequests;
    public final String $host;
    public final long $accentColor;
    public final int $prepaid;
    public final int $pending;
    public final InvoiceState $state;
    public final boolean $connected;
    public final Function0 $connect;
    /**
     * The changed mask from the first call. It is reused on every replay.
     */
    public final int $$changed;

    /**
     * Arguments are stored in the order AccountIdentityHero takes them, and the last int is the
     * changed mask.
     */
    public ActionRecomposer(String str, String str2, String str3, String str4, long j, int i, int i2, InvoiceState invoiceState, boolean z, Function0 nodeFactory, int i3) {
        this.$status = str;
        this.$ticket = str2;
        this.$newRequests = str3;
        this.$host = str4;
        this.$accentColor = j;
        this.$prepaid = i;
        this.$pending = i2;
        this.$state = invoiceState;
        this.$connected = z;
        this.$connect = nodeFactory;
        this.$$changed = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The int from the composer is read and then ignored. The stored mask is ORed with 1
        // before updateChangedFlags, so bit 0 is always set on the replay. For example, a stored 0
        // becomes 1 before the adjustment.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        AccountHubScreenKt.AccountIdentityHero(this.$status, this.$ticket, this.$newRequests, this.$host, this.$accentColor, this.$prepaid, this.$pending, this.$state, this.$connected, this.$connect, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
