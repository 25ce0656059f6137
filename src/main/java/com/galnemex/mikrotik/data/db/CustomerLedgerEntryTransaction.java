/*
 * Wraps a write of one CustomerLedgerEntry as a Function1 over an SQLiteConnection. invoke passes
 * the held dao, the entry and the connection to a static CustomerDao_Impl helper and returns that
 * helper's result.
 */
package com.galnemex.mikrotik.data.db;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

/** Inserts or updates a ledger entry, chosen by {@code actionId}. */
public final class CustomerLedgerEntryTransaction implements Function1 {
    /**
     * 0 selects runInsertLedgerEntry and any other value selects runUpdateLedgerEntry. This is the
     * reverse of CustomerProfileTransaction, where 0 means update.
     */
    public final int actionId;
    public final CustomerDao_Impl dao;
    public final CustomerLedgerEntry entry;

    public CustomerLedgerEntryTransaction(CustomerDao_Impl dao, CustomerLedgerEntry entry, int actionId) {
        this.actionId = actionId;
        this.dao = dao;
        this.entry = entry;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.actionId) {
            case 0:
                {
                    CustomerLedgerEntry entity = this.entry;
                    SQLiteConnection _connection = (SQLiteConnection) obj;
                    return CustomerDao_Impl.runInsertLedgerEntry(this.dao, entity, _connection);
                }
            default:
                {
                    CustomerLedgerEntry entity = this.entry;
                    SQLiteConnection _connection = (SQLiteConnection) obj;
                    return CustomerDao_Impl.runUpdateLedgerEntry(this.dao, entity, _connection);
                }
        }
    }
}
