/*
 * Holds base, optional burst and minimum lists, and compares and hashes them element by element in
 * order.
 */
package diagnostics

data class RouterRateLimit(
   @JvmField
   val base: List<Any>,
   @JvmField
   val burst: List<Any>?,
   @JvmField
   val minimum: List<Any>
) {
   public override fun toString(): String {
      return "RouterRateLimit(base=" + this.base + ", burst=" + this.burst + ", minimum=" + this.minimum + ")";
   }

   public override fun hashCode(): Int {
      var result = this.base.hashCode();
      // A null burst hashes as 0 and is not equal to an empty list. A burst of null and a burst of
      // emptyList() give unequal objects.
      result = result * 31 + if (this.burst == null) 0 else this.burst.hashCode();
      return result * 31 + this.minimum.hashCode();
   }

   public override operator fun equals(other: Any?): Boolean {
      if (this === other) {
         return true;
      } else if (other !is RouterRateLimit) {
         return false;
      } else {
         if (this.base != other.base) {
            return false;
         } else if (this.burst != other.burst) {
            return false;
         } else {
            return this.minimum == other.minimum;
         }
      }
   }
}
