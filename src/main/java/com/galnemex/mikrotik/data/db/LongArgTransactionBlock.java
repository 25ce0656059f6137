/*
 * Packs one long value as a Function1 over an SQLiteConnection and routes it to a static helper on
 * one of five DAO implementations. This lets a single class serve audit, rule, customer,
 * notification and traffic statements. invoke returns the chosen helper's result unchanged.
 */
package com.galnemex.mikrotik.data.db;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

/** Runs the DAO statement chosen by {@code actionId} with a single long argument. */
public final class LongArgTransactionBlock implements Function1 {
    /**
     * Values 0 to 6 pick the helpers listed in invoke; 7 or any other value falls to
     * TrafficDao_Impl.deleteOlderThanQuery.
     */
    public final int actionId;
    /**
     * Passed unchanged to whichever helper is picked, so its meaning depends on actionId.
     */
    public final long value;

    public LongArgTransactionBlock(long value, int actionId) {
        this.actionId = actionId;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.actionId) {
            case 0:
                return CommandAuditDao_Impl.deleteOlderThanUsing(this.value, (SQLiteConnection) obj);
            case 1:
                return CustomNotificationDao_Impl.readRuleById(this.value, (SQLiteConnection) obj);
            case 2:
                return CustomerDao_Impl.queryCustomer(this.value, (SQLiteConnection) obj);
            case 3:
                return CustomerDao_Impl.queryCustomerLedgerSummaries(this.value, (SQLiteConnection) obj);
            case 4:
                return NotificationDao_Impl.deleteOlderThanQuery(this.value, (SQLiteConnection) obj);
            case 5:
                return NotificationDao_Impl.markAsReadQuery(this.value, (SQLiteConnection) obj);
            case 6:
                return NotificationDao_Impl.deleteByIdQuery(this.value, (SQLiteConnection) obj);
            default:
                return TrafficDao_Impl.deleteOlderThanQuery(this.value, (SQLiteConnection) obj);
        }
    }
}
