/*
 * Holds an id and a CustomerDao_Impl as a Function1 over an SQLiteConnection. invoke forwards the
 * id, the dao and the connection to a static query helper on CustomerDao_Impl and returns that
 * helper's result.
 */
package com.galnemex.mikrotik.data.db;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

/** Runs the customer query chosen by {@code actionId} with an id and the DAO. */
public final class CustomerIdTransaction implements Function1 {
    /**
     * 0 selects queryLedgerEntry; any other value selects queryLedgerEntries.
     */
    public final int actionId;
    public final CustomerDao_Impl dao;
    /**
     * One field serves both queries, so what the id refers to depends on actionId.
     */
    public final long id;

    public CustomerIdTransaction(long id, CustomerDao_Impl dao, int actionId) {
        this.actionId = actionId;
        this.dao = dao;
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.actionId) {
            case 0:
                {
                    CustomerDao_Impl dao = this.dao;
                    SQLiteConnection _connection = (SQLiteConnection) obj;
                    return CustomerDao_Impl.queryLedgerEntry(this.id, dao, _connection);
                }
            default:
                {
                    CustomerDao_Impl dao = this.dao;
                    SQLiteConnection _connection = (SQLiteConnection) obj;
                    return CustomerDao_Impl.queryLedgerEntries(this.id, dao, _connection);
                }
        }
    }
}
