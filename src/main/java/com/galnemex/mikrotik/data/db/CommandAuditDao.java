/*
 * Declares the suspending calls for the command audit log. Each method takes a Kotlin Continuation
 * and returns Object, so callers must run it from a coroutine.
 */
package com.galnemex.mikrotik.data.db;

import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface CommandAuditDao {
   Object insert(CommandAuditEntry entry, Continuation<? super Unit> continuation);

   Object deleteOlderThan(long timestamp, Continuation<? super Unit> continuation);

   Object getRecent(String routerId, Continuation<? super List<CommandAuditEntry>> continuation);
}
