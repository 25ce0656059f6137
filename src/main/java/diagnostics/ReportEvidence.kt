/*
 * Describes one piece of evidence: a code, its source, a value, a freshness state and an
 * observation time, plus an optional native path and sets of native fields and paths. Construction
 * checks the code, the source and a non-negative timestamp; the other properties are accepted as
 * given. It is a plain class, so equals, hashCode and toString are written out and cover all eight
 * properties.
 */
package diagnostics

internal class ReportEvidence(
   val code: String,
   val source: String,
   val value: String,
   val freshness: CacheFreshness,
   val observedAtEpochMs: Long,
   val nativePath: String?,
   val nativeFields: Set<String>,
   val additionalNativePaths: Set<String>
) {
   init {
      require(Redactor.NAME_PATTERN.matches(code))
      require(Redactor.NAME_PATTERN.matches(source))
      // Zero is allowed; -1 throws IllegalArgumentException. value and nativePath are not checked.
      require(observedAtEpochMs >= 0L)
   }

   public override operator fun equals(other: Any?): Boolean {
      if (this === other) {
         return true;
      } else if (other !is ReportEvidence) {
         return false;
      } else if (this.code != other.code) {
         return false;
      } else if (this.source != other.source) {
         return false;
      } else if (this.value != other.value) {
         return false;
      } else if (this.freshness != other.freshness) {
         return false;
      } else if (this.observedAtEpochMs != other.observedAtEpochMs) {
         return false;
      } else if (this.nativePath != other.nativePath) {
         return false;
      } else if (this.nativeFields != other.nativeFields) {
         return false;
      } else {
         return this.additionalNativePaths == other.additionalNativePaths;
      }
   }

   public override fun hashCode(): Int {
      var result: Int = this.code.hashCode();
      result = result * 31 + this.source.hashCode();
      result = result * 31 + this.value.hashCode();
      result = result * 31 + this.freshness.hashCode();
      // Long.hashCode xors the high and low 32 bits into an Int.
      result = result * 31 + this.observedAtEpochMs.hashCode();
      // A null nativePath adds 0. equals still tells null apart from any actual path.
      result = result * 31 + if (this.nativePath == null) 0 else this.nativePath.hashCode();
      result = result * 31 + this.nativeFields.hashCode();
      return result * 31 + this.additionalNativePaths.hashCode();
   }

   public override fun toString(): String {
      return "ReportEvidence(code=" + this.code + ", source=" + this.source + ", value=" + this.value + ", freshness=" + this.freshness + ", observedAtEpochMs=" + this.observedAtEpochMs + ", nativePath=" + this.nativePath + ", nativeFields=" + this.nativeFields + ", additionalNativePaths=" + this.additionalNativePaths + ")";
   }
}
