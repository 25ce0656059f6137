package com.galnemex.mikrotik.data.db;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface CustomNotificationDao {
   /**
    * Returns a Flow, so collectors get a new list whenever the rule table changes.
    */
   Flow getAll();

   Flow getByRouter(String routerId);

   Object getById(long ruleId, Continuation continuation);

   Object insert(CustomNotificationRule rule, Continuation continuation);

   Object update(CustomNotificationRule rule, Continuation continuation);

   Object delete(CustomNotificationRule rule, Continuation continuation);

   Object deleteByRouter(String routerId, Continuation continuation);

   /**
    * Stores the router-side script id for a rule, targeting the row by ruleId alone.
    */
   Object setRouterScriptId(long ruleId, String scriptId, Continuation continuation);

   /**
    * The Telegram and app flags are set separately, so toggling one leaves the other untouched.
    */
   Object setTelegramEnabled(long ruleId, boolean enabled, Continuation continuation);

   Object setAppEnabled(long ruleId, boolean enabled, Continuation continuation);
}
