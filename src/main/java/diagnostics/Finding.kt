/*
 * Records one diagnosed cause with a confidence, its supporting evidence, and codes for evidence
 * that is missing or not proven. The init block rejects bad input at construction, so every
 * Finding has pattern-valid codes and never pairs HIGH confidence with missing evidence. equals
 * and hashCode then compare all five fields.
 */
package diagnostics

internal data class Finding(
   val causeCode: String,
   val confidence: Confidence,
   val supportingEvidence: List<ReportEvidence>,
   val missingEvidenceCodes: Set<String>,
   val notProvenCodes: Set<String>
) {
   init {
      // require throws IllegalArgumentException. The evidence items are not checked here;
      // ReportEvidence checks its own code and source in its init block.
      require(Redactor.NAME_PATTERN.matches(this.causeCode))
      require(this.missingEvidenceCodes.all { Redactor.NAME_PATTERN.matches(it) })
      require(this.notProvenCodes.all { Redactor.NAME_PATTERN.matches(it) })
      // Example: HIGH with missingEvidenceCodes {"x"} fails with the message below. Any other
      // confidence with the same set passes, and so does HIGH with an empty set.
      require(this.confidence != Confidence.HIGH || this.missingEvidenceCodes.isEmpty()) {
         "High confidence cannot hide missing evidence"
      }
   }

   public override operator fun equals(other: Any?): Boolean {
      if (this === other) {
         return true;
      } else if (other !is Finding) {
         return false;
      } else if (this.causeCode != other.causeCode) {
         return false;
      } else if (this.confidence != other.confidence) {
         return false;
      } else if (this.supportingEvidence != other.supportingEvidence) {
         return false;
      } else if (this.missingEvidenceCodes != other.missingEvidenceCodes) {
         return false;
      } else {
         // The code sets compare by content, so their order is irrelevant. supportingEvidence is a
         // List and compares element by element in order.
         return this.notProvenCodes == other.notProvenCodes;
      }
   }

   public override fun hashCode(): Int {
      var result: Int = this.causeCode.hashCode();
      result = result * 31 + this.confidence.hashCode();
      result = result * 31 + this.supportingEvidence.hashCode();
      result = result * 31 + this.missingEvidenceCodes.hashCode();
      return result * 31 + this.notProvenCodes.hashCode();
   }

   public override fun toString(): String {
      return "Finding(causeCode=" + this.causeCode + ", confidence=" + this.confidence + ", supportingEvidence=" + this.supportingEvidence + ", missingEvidenceCodes=" + this.missingEvidenceCodes + ", notProvenCodes=" + this.notProvenCodes + ")";
   }
}
