/*
 * Wraps a write of one CustomerProfile as a Function1 over an SQLiteConnection. invoke hands the
 * held dao, the profile and the connection to a static CustomerDao_Impl helper and returns its
 * result.
 */
package com.galnemex.mikrotik.data.db;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

/** Updates or inserts a customer profile, chosen by {@code actionId}. */
public final class CustomerProfileTransaction implements Function1 {
    /**
     * 0 selects runUpdateCustomer and any other value selects runInsertCustomer. This is the
     * reverse of CustomerLedgerEntryTransaction, where 0 means insert.
     */
    public final int actionId;
    public final CustomerDao_Impl dao;
    public final CustomerProfile profile;

    public CustomerProfileTransaction(CustomerDao_Impl dao, CustomerProfile profile, int actionId) {
        this.actionId = actionId;
        this.dao = dao;
        this.profile = profile;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.actionId) {
            case 0:
                {
                    CustomerProfile entity = this.profile;
                    SQLiteConnection _connection = (SQLiteConnection) obj;
                    return CustomerDao_Impl.runUpdateCustomer(this.dao, entity, _connection);
                }
            default:
                {
                    CustomerProfile entity = this.profile;
                    SQLiteConnection _connection = (SQLiteConnection) obj;
                    return CustomerDao_Impl.runInsertCustomer(this.dao, entity, _connection);
                }
        }
    }
}
