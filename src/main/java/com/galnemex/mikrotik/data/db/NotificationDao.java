package com.galnemex.mikrotik.data.db;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Flow queries update collectors on changes; suspending writes run off the main thread.
 */
public interface NotificationDao {
   Flow getAll();

   Flow getByCategory(String category);

   Flow getByRouter(String routerId);

   Flow getByRouterAndCategory(String routerId, String category);

   Object insert(NotificationEntry entry, Continuation continuation);

   /**
    * Marks one notification read; markAllAsRead covers every router and category.
    */
   Object markAsRead(long notificationId, Continuation continuation);

   Object markAllAsRead(Continuation continuation);

   Object deleteAll(Continuation continuation);

   Object deleteByCategory(String category, Continuation continuation);

   Object deleteById(long notificationId, Continuation continuation);

   Object deleteOlderThan(long timestamp, Continuation continuation);

   /**
    * A Flow, so badge counts follow inserts and read marks without polling.
    */
   Flow getUnreadCount();
}
