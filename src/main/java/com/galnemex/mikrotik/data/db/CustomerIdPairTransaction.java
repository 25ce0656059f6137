/*
 * Carries a customer id and a timestamp as a Function1 over an SQLiteConnection. invoke passes
 * both values and the connection to a static CustomerDao_Impl helper picked by actionId, then
 * returns that helper's result. No DAO instance is needed, so only the two values are stored.
 */
package com.galnemex.mikrotik.data.db;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

/** Restores or archives a customer, chosen by {@code actionId}. */
public final class CustomerIdPairTransaction implements Function1 {
    /**
     * 0 selects runRestoreCustomer; any other value selects runArchiveCustomer.
     */
    public final int actionId;
    public final long customerId;
    public final long timestamp;

    public CustomerIdPairTransaction(long customerId, long timestamp, int actionId) {
        this.actionId = actionId;
        this.customerId = customerId;
        this.timestamp = timestamp;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.actionId) {
            case 0:
                {
                    long timestamp = this.timestamp;
                    SQLiteConnection _connection = (SQLiteConnection) obj;
                    return CustomerDao_Impl.runRestoreCustomer(this.customerId, timestamp, _connection);
                }
            default:
                {
                    long timestamp = this.timestamp;
                    SQLiteConnection _connection = (SQLiteConnection) obj;
                    return CustomerDao_Impl.runArchiveCustomer(this.customerId, timestamp, _connection);
                }
        }
    }
}
