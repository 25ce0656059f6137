/*
 * Declares storage for notification entries. The get methods and getUnreadCount are Flow streams,
 * filtered by category, by router or by both. insert and the mark and delete methods are
 * suspending calls that take a Continuation and return Object.
 */
package com.galnemex.mikrotik.data.db;

import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface NotificationDao {
   Flow<List<NotificationEntry>> getAll();

   Flow<List<NotificationEntry>> getByCategory(String category);

   Flow<List<NotificationEntry>> getByRouter(String routerId);

   Flow<List<NotificationEntry>> getByRouterAndCategory(String routerId, String category);

   Object insert(NotificationEntry entry, Continuation<? super Long> continuation);

   Object markAsRead(long notificationId, Continuation<? super Unit> continuation);

   Object markAllAsRead(Continuation<? super Unit> continuation);

   Object deleteAll(Continuation<? super Unit> continuation);

   Object deleteByCategory(String category, Continuation<? super Unit> continuation);

   Object deleteById(long notificationId, Continuation<? super Unit> continuation);

   Object deleteOlderThan(long timestamp, Continuation<? super Unit> continuation);

   /**
    * Returned as a Flow, so the count can be observed as it changes instead of being read once.
    */
   Flow<Integer> getUnreadCount();
}
