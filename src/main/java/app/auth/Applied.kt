/*
 * Applied is a SyncPushResult that carries a MeSyncV2Data and a replayed flag, and two instances
 * are equal only when both fields match.
 */
package app.auth

public data class Applied(
   public final val data: MeSyncV2Data,
   public final val replayed: Boolean
) : SyncPushResult {
   override fun equals(other: Any?): Boolean {
      if (this === other) {
         return true;
      } else if (other !is Applied) {
         return false;
      } else {
         if (!(this.data == other.data)) {
            return false;
         } else {
            return this.replayed == other.replayed;
         }
      }
   }

   override fun hashCode(): Int {
      // The hash is the data hash times 31 plus the Boolean hash, so values that are equal always
      // hash alike.
      return this.data.hashCode() * 31 + this.replayed.hashCode();
   }

   override fun toString(): String {
      return "Applied(data=${this.data}, replayed=${this.replayed})";
   }
}
