/*
 * Declares storage for customers, their ledger entries and the accounting settings. Methods that
 * return Flow are observed streams, including the per-currency ledger summaries for all customers
 * or for one. The remaining methods are suspending calls that take a Continuation and return
 * Object. Customers are moved in and out of the archive with archiveCustomer and restoreCustomer,
 * each given an id and a time value.
 */
package com.galnemex.mikrotik.data.db;

import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface CustomerDao {
   Object getAccountingSettings(Continuation<? super AccountingSettings> continuation);

   Flow<AccountingSettings> observeAccountingSettings();

   Object saveAccountingSettings(AccountingSettings settings, Continuation<? super Unit> continuation);

   Flow<List<CustomerProfile>> observeAllCustomers();

   Flow<List<CustomerProfile>> observeActiveCustomers();

   Object insertCustomer(CustomerProfile customer, Continuation<? super Long> continuation);

   Object updateCustomer(CustomerProfile customer, Continuation<? super Unit> continuation);

   Object getCustomer(long customerId, Continuation<? super CustomerProfile> continuation);

   Object archiveCustomer(long customerId, long archivedAt, Continuation<? super Unit> continuation);

   Object restoreCustomer(long customerId, long timestamp, Continuation<? super Unit> continuation);

   Flow<List<CustomerLedgerEntry>> observeLedgerEntries(long customerId);

   Flow<List<CurrencyLedgerSummary>> observeLedgerSummaries();

   Flow<List<CurrencyLedgerSummary>> observeCustomerLedgerSummaries(long customerId);

   Object insertLedgerEntry(CustomerLedgerEntry entry, Continuation<? super Long> continuation);

   Object updateLedgerEntry(CustomerLedgerEntry entry, Continuation<? super Unit> continuation);

   /**
    * Looks an entry up by a String source operation id rather than by the numeric entry id that
    * getLedgerEntry uses.
    */
   Object getLedgerEntryBySourceOperationId(String sourceOperationId, Continuation<? super CustomerLedgerEntry> continuation);

   Object getLedgerEntry(long entryId, Continuation<? super CustomerLedgerEntry> continuation);

   Flow<List<CustomerLedgerEntry>> observeAllLedgerEntries();
}
