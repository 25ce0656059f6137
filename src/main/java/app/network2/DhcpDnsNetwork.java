/*
 * Value holding a network's id, address, DNS server list and a dnsNone flag, with equals, hashCode
 * and toString over all four fields.
 */
package app.network2;

import java.util.ArrayList;

public final class DhcpDnsNetwork {
   public final String id;
   public final String address;
   public final ArrayList dnsServers;
   public final boolean dnsNone;

   public DhcpDnsNetwork(String id, String address, ArrayList dnsServers, boolean dnsNone) {
      this.id = id;
      this.address = address;
      this.dnsServers = dnsServers;
      this.dnsNone = dnsNone;
   }

   @Override
   public final boolean equals(Object other) {
      if(this != other) {
         if(other instanceof DhcpDnsNetwork) {
            DhcpDnsNetwork network = (DhcpDnsNetwork)other;
            // The server list is compared in order, so [a, b] and [b, a] make two networks
            // unequal; every String and list field must be non-null.
            if(this.id.equals(network.id) && this.address.equals(network.address) && this.dnsServers.equals(network.dnsServers) && this.dnsNone == network.dnsNone) {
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
      int addressHash = this.address.hashCode();
      int serversHash = this.dnsServers.hashCode();
      // Folds id, address and the list with multiplier 31, then adds Boolean.hashCode, 1231 for
      // true and 1237 for false, so two networks differing only in dnsNone hash 6 apart.
      return Boolean.hashCode(this.dnsNone) + ((idHash * 31 + addressHash) * 31 + serversHash) * 31;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("DhcpDnsNetwork(id=");
      builder.append(this.id);
      builder.append(", address=");
      builder.append(this.address);
      builder.append(", dnsServers=");
      builder.append(this.dnsServers);
      builder.append(", dnsNone=");
      builder.append(this.dnsNone);
      builder.append(")");
      return builder.toString();
   }
}
