/*
 * Value holding an id, a name and a list of DNS servers; equals and hashCode both use all three
 * fields, so two profiles match only when every field matches by content.
 */
package app.network2;

import java.util.ArrayList;

public final class PppDnsProfile {
   public final String id;
   public final String name;
   public final ArrayList dnsServers;

   public PppDnsProfile(String id, String name, ArrayList dnsServers) {
      this.id = id;
      this.name = name;
      this.dnsServers = dnsServers;
   }

   @Override
   public final boolean equals(Object other) {
      if(this != other) {
         if(other instanceof PppDnsProfile) {
            PppDnsProfile profile = (PppDnsProfile)other;
            // The list comparison is order-sensitive: servers [a, b] and [b, a] make two profiles
            // unequal; all three fields must be non-null.
            if(this.id.equals(profile.id) && this.name.equals(profile.name) && this.dnsServers.equals(profile.dnsServers)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      int idHash = this.id.hashCode();
      int nameHash = this.name.hashCode();
      // Computes (idHash * 31 + nameHash) * 31 and adds the list hash; an empty dnsServers list
      // contributes 1, since List.hashCode starts from 1.
      return this.dnsServers.hashCode() + (idHash * 31 + nameHash) * 31;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("PppDnsProfile(id=");
      builder.append(this.id);
      builder.append(", name=");
      builder.append(this.name);
      builder.append(", dnsServers=");
      builder.append(this.dnsServers);
      builder.append(")");
      return builder.toString();
   }
}
