package com.galnemex.mikrotik.data.db;

import kotlin.coroutines.Continuation;

/**
 * Suspending Room DAO for the command audit log; each method takes the coroutine continuation as
 * its last argument.
 */
public interface CommandAuditDao {
   Object insert(CommandAuditEntry entry, Continuation continuation);

   /**
    * Removes audit entries whose time is before the given timestamp.
    */
   Object deleteOlderThan(long timestamp, Continuation continuation);

   Object getRecent(String routerId, Continuation continuation);
}
