/*
 * Pairs a key and a title with a FindingChange. Equality and hash cover all three fields in the
 * order key, title, change. key is exposed as a plain Java field; title is reached through a
 * getter.
 */
package diagnostics

data class DeepComparison(@JvmField val key: String, val title: String, val change: FindingChange) {
   public override fun toString(): String {
      return "DeepComparison(key=" + this.key + ", title=" + this.title + ", change=" + this.change + ")";
   }

   /**
    * Mirrors equals: key, title and change are folded with multiplier 31.
    */
   public override fun hashCode(): Int {
      var result: Int = this.key.hashCode();
      result = result * 31 + this.title.hashCode();
      return result * 31 + this.change.hashCode();
   }

   public override operator fun equals(other: Any?): Boolean {
      if (this === other) {
         return true;
      } else if (other !is DeepComparison) {
         return false;
      } else {
         if (this.key != other.key) {
            return false;
         } else if (this.title != other.title) {
            return false;
         } else {
            return this.change == other.change;
         }
      }
   }
}
