/*
 * Saved state for owner.E on an androidx.room.a_2 instance: invokeSuspend stores the resume value
 * in result and calls E with three nulls and this object, so E continues from this object.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import app.mikrotik.operation.OperationScope;

public final class RoomSyncContinuation extends ContinuationImpl {
   /**
    * None of these fields is written here; they are slots, including an Iterator, that the owner
    * may fill before a suspension and read back after it.
    */
   public Set keys;
   public String firstText;
   public String secondText;
   public long timestamp;
   public String thirdText;
   public ImageContent target;
   public List firstList;
   public List secondList;
   public OperationScope settings;
   public Object result;
   public int resultFlags;
   public final androidx.room.a_2 owner;
   public androidx.room.a_2 database;
   public String fourthText;
   public Iterator iterator;

   public RoomSyncContinuation(androidx.room.a_2 owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks the continuation as resumed for the owner's state machine
      this.resultFlags |= Integer.MIN_VALUE;
      return this.owner.E(null, null, null, this);
   }
}
