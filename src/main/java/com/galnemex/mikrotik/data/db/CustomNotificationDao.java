/*
 * Declares storage for custom notification rules. The getAll and getByRouter list reads return
 * Flow streams that a collector observes. Single reads and writes are suspending calls that take a
 * Continuation and return Object, and insert resolves to a Long.
 */
package com.galnemex.mikrotik.data.db;

import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface CustomNotificationDao {
   Flow<List<CustomNotificationRule>> getAll();

   Flow<List<CustomNotificationRule>> getByRouter(String routerId);

   Object getById(long ruleId, Continuation<? super CustomNotificationRule> continuation);

   Object insert(CustomNotificationRule rule, Continuation<? super Long> continuation);

   Object update(CustomNotificationRule rule, Continuation<? super Unit> continuation);

   Object delete(CustomNotificationRule rule, Continuation<? super Unit> continuation);

   Object deleteByRouter(String routerId, Continuation<? super Unit> continuation);

   /**
    * Takes only a rule id and the new value, so a caller can change this column without loading
    * the rule first; setTelegramEnabled and setAppEnabled work the same way.
    */
   Object setRouterScriptId(long ruleId, String scriptId, Continuation<? super Unit> continuation);

   Object setTelegramEnabled(long ruleId, boolean enabled, Continuation<? super Unit> continuation);

   Object setAppEnabled(long ruleId, boolean enabled, Continuation<? super Unit> continuation);
}
