package com.galnemex.mikrotik.data.db;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO for accounting settings, customer profiles and their ledger; Flow methods re-emit on
 * table changes.
 */
public interface CustomerDao {
   Object getAccountingSettings(Continuation continuation);

   Flow observeAccountingSettings();

   Object saveAccountingSettings(AccountingSettings settings, Continuation continuation);

   Flow observeAllCustomers();

   Flow observeActiveCustomers();

   Object insertCustomer(CustomerProfile customer, Continuation continuation);

   Object updateCustomer(CustomerProfile customer, Continuation continuation);

   Object getCustomer(long customerId, Continuation continuation);

   /**
    * Archiving takes the time from the caller, so the DAO never reads the clock itself.
    */
   Object archiveCustomer(long customerId, long archivedAt, Continuation continuation);

   Object restoreCustomer(long customerId, long timestamp, Continuation continuation);

   Flow observeLedgerEntries(long customerId);

   Flow observeLedgerSummaries();

   Flow observeCustomerLedgerSummaries(long customerId);

   Object insertLedgerEntry(CustomerLedgerEntry entry, Continuation continuation);

   Object updateLedgerEntry(CustomerLedgerEntry entry, Continuation continuation);

   /**
    * Looks up an entry by the operation that produced it, so callers can detect a ledger entry
    * already recorded for that operation.
    */
   Object getLedgerEntryBySourceOperationId(String sourceOperationId, Continuation continuation);

   Object getLedgerEntry(long entryId, Continuation continuation);

   Flow observeAllLedgerEntries();
}
