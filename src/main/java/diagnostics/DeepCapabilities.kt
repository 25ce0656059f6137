/*
 * Bundles capability values: two nullable versions, three flags (one nullable), a vocabulary
 * string and a permissions map keyed by section. A transport label is declared in the body, so it
 * is not a constructor value. toString, hashCode and equals are written out by hand so that this
 * label takes part in them. toString and hashCode also include a constant false for
 * remoteUserManagerVisible, which has no field.
 */
package diagnostics

data class DeepCapabilities(
   @JvmField
   val version: RouterVersion?,
   @JvmField
   val hardwareObserved: Boolean,
   @JvmField
   val packageInventoryAvailable: Boolean,
   @JvmField
   val ethernetModeVocabulary: String,
   @JvmField
   val bridgeInterfaceLists: Boolean?,
   @JvmField
   val localUserManagerVersion: RouterVersion?,
   @JvmField
   val permissionsBySection: LinkedHashMap<String, Any>
) {
   /**
    * Declared in the body, so every instance holds the same constant, yet the hand-written equals
    * and hashCode still compare and hash it.
    */
   @JvmField
   val transport: String = "ROUTEROS_API_CURRENT_ENDPOINT"

   public override fun toString(): String {
      return "DeepCapabilities(version=" + this.version + ", hardwareObserved=" + this.hardwareObserved + ", packageInventoryAvailable=" + this.packageInventoryAvailable + ", ethernetModeVocabulary=" + this.ethernetModeVocabulary + ", bridgeInterfaceLists=" + this.bridgeInterfaceLists + ", localUserManagerVersion=" + this.localUserManagerVersion + ", remoteUserManagerVisible=false, transport=" + this.transport + ", permissionsBySection=" + this.permissionsBySection + ")";
   }

   public override fun hashCode(): Int {
      // Each field is folded in with multiplier 31. A null version or bridgeInterfaceLists adds 0.
      var result: Int = if (this.version == null) 0 else this.version.hashCode();
      result = result * 31 + this.hardwareObserved.hashCode();
      result = result * 31 + this.packageInventoryAvailable.hashCode();
      result = result * 31 + this.ethernetModeVocabulary.hashCode();
      result = result * 31 + if (this.bridgeInterfaceLists == null) 0 else this.bridgeInterfaceLists.hashCode();
      result = result * 31 + (if (this.localUserManagerVersion == null) 0 else this.localUserManagerVersion.hashCode());
      // Adds false.hashCode() for remoteUserManagerVisible, printed as the literal false in
      // toString. It shifts every hash by the same amount.
      result = result * 31 + false.hashCode();
      result = result * 31 + this.transport.hashCode();
      // permissionsBySection is a mutable LinkedHashMap, so the hash follows its current contents.
      // Changing the map after using the object as a hash key changes its hash.
      return result * 31 + this.permissionsBySection.hashCode();
   }

   public override operator fun equals(other: Any?): Boolean {
      if (this === other) {
         return true;
      } else if (other !is DeepCapabilities) {
         return false;
      } else if (this.version != other.version) {
         return false;
      } else if (this.hardwareObserved != other.hardwareObserved) {
         return false;
      } else if (this.packageInventoryAvailable != other.packageInventoryAvailable) {
         return false;
      } else if (this.ethernetModeVocabulary != other.ethernetModeVocabulary) {
         return false;
      } else if (this.bridgeInterfaceLists != other.bridgeInterfaceLists) {
         return false;
      } else if (this.localUserManagerVersion != other.localUserManagerVersion) {
         return false;
      } else if (this.transport != other.transport) {
         return false;
      } else {
         // Map equality ignores insertion order. Maps holding the same entries in a different
         // order are equal, even though a LinkedHashMap iterates them differently.
         return this.permissionsBySection == other.permissionsBySection;
      }
   }
}
