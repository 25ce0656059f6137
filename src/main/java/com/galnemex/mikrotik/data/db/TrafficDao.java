/*
 * Declares storage for traffic samples keyed by router and interface name, with every method a
 * suspending call. getSamples and getBuckets share the router, interface and start/end arguments.
 * getBuckets also takes a bucketSize and returns TrafficBucket items rather than raw samples.
 */
package com.galnemex.mikrotik.data.db;

import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface TrafficDao {
   Object insert(TrafficSample sample, Continuation<? super Unit> continuation);

   Object insertAll(List<TrafficSample> samples, Continuation<? super Unit> continuation);

   Object getSamples(String routerId, String interfaceName, long start, long end, Continuation<? super List<TrafficSample>> continuation);

   Object getBuckets(String routerId, String interfaceName, long start, long end, long bucketSize, Continuation<? super List<TrafficBucket>> continuation);

   /**
    * Resolves to a boxed Long through the Continuation, not to a primitive long.
    */
   Object getLatestTimestamp(String routerId, String interfaceName, Continuation<? super Long> continuation);

   Object deleteOlderThan(long cutoff, Continuation<? super Unit> continuation);
}
