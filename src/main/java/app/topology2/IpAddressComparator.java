/*
 * Orders access point devices, or tree nodes by their device, using the values that
 * TopologyBuilder2.ipToLong returns for their IP addresses, with the resolver given at
 * construction.
 */
package app.topology2;

import com.galnemex.mikrotik.data.model.AccessPointDevice;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class IpAddressComparator implements Comparator {
   public final int kind;
   public final TopologyBuilder2 resolver;

   public IpAddressComparator(TopologyBuilder2 resolver, int kind) {
      this.kind = kind;
      this.resolver = resolver;
   }

   // Kind 0 compares devices, any other kind compares tree nodes by their device.
   public final int compare(Object first, Object second) {
      int kind = this.kind;
      TopologyBuilder2 resolver = this.resolver;
      int result;
      switch(kind) {
      case 0:
         // The numeric order of the ipToLong values decides, not the text of the addresses.
         result = ComparisonsKt.compareValues(TopologyBuilder2.ipToLong(resolver, ((AccessPointDevice)first).getIpAddress()), TopologyBuilder2.ipToLong(resolver, ((AccessPointDevice)second).getIpAddress()));
         break;
      default:
         // Both arguments must be TreeNode instances that return a device from getDevice.
         result = ComparisonsKt.compareValues(TopologyBuilder2.ipToLong(resolver, ((TreeNode)first).getDevice().getIpAddress()), TopologyBuilder2.ipToLong(resolver, ((TreeNode)second).getDevice().getIpAddress()));
      }

      return result;
   }
}
