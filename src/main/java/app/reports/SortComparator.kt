/*
 * Sorts many of the app's list types through one Comparator class whose integer mode picks the
 * key. In the chained modes, a sort on several keys is built by nesting instances: each instance's
 * delegate holds the earlier, higher-priority comparator. A mode and delegate that do not match
 * the element types fail with a ClassCastException at compare time.
 */
package app.reports

import app.auth.BackupUtils
import app.auth.CloudCanonicalCandidate
import app.auth.RouterMergeIdentity
import app.network2.IpBinding
import app.network2.TrafficInterface
import app.network2.TrafficSnapshot
import app.search.RankedSearchEntry
import app.settings2.SavedRouter
import app.topology.TopologyConflict
import app.topology.TopologyDroppedEdge
import app.topology.TopologyEvidence
import app.topology.TopologyParentCandidate
import app.topology2.ParentCandidate
import app.topology2.ScanHelper
import app.topology2.TreeNode
import com.galnemex.mikrotik.data.model.AccessPointDevice

/**
 * Tie-breaking comparator selected by [mode]. Most modes run [delegate] as a comparator first and
 * only compare their own key on a tie; modes 2, 14 and 24 use [delegate] as lookup data instead.
 */
class SortComparator(private val delegate: Any, private val mode: Int) : java.util.Comparator<Any> {
    /**
     * Several keys compare b's value before a's, which reverses the order: because false sorts
     * below true, those modes put elements whose condition holds ahead of the rest.
     */
    @Suppress("UNCHECKED_CAST")
    override fun compare(a: Any, b: Any): Int = when (mode) {
        2 -> {
            val snapshots = delegate as Map<String, TrafficSnapshot>
            val first = a as TrafficInterface
            val second = b as TrafficInterface
            // An interface counts as carrying traffic only when running is exactly true and its
            // snapshot's rx plus tx rate is above zero; a missing snapshot counts as 0. For
            // example, a running interface at 1000 rx and 0 tx gives true and a stopped one gives
            // false, so compareValues(false, true) returns -1 and the busy interface sorts first.
            val aTraffic = first.running == true && (snapshots[first.name]?.let { it.rxBitsPerSecond + it.txBitsPerSecond } ?: 0L) > 0L
            val bTraffic = second.running == true && (snapshots[second.name]?.let { it.rxBitsPerSecond + it.txBitsPerSecond } ?: 0L) > 0L
            compareValues(bTraffic, aTraffic)
        }
        14 -> {
            val delegateComparator = delegate as RouterMergeIdentity
            // Each side's serial is checked against the delegate identity's serial, and passing
            // b's result first orders by that result descending.
            compareValues(
                BackupUtils.matchesSerial((b as RouterMergeIdentity).serialNumber, delegateComparator.serialNumber),
                BackupUtils.matchesSerial((a as RouterMergeIdentity).serialNumber, delegateComparator.serialNumber),
            )
        }
        24 -> {
            val delegateComparator = delegate as ScanHelper
            // Ascending by the helper's ipToLong value; no comparator is consulted first, so equal
            // values stay tied.
            compareValues(delegateComparator.ipToLong(a as AccessPointDevice), delegateComparator.ipToLong(b as AccessPointDevice))
        }
        else -> (delegate as java.util.Comparator<Any>).compare(a, b).takeIf { it != 0 } ?: when (mode) {
            0 -> compareValues((a as ReportProfile).name, (b as ReportProfile).name)
            1 -> compareValues((a as RankedSearchEntry).order, (b as RankedSearchEntry).order)
            3 -> compareValues((a as TrafficInterface).name, (b as TrafficInterface).name)
            // Interfaces whose running is exactly true come first; false and null are treated
            // alike.
            4 -> compareValues((b as TrafficInterface).running == true, (a as TrafficInterface).running == true)
            5 -> compareValues((a as SavedRouter).id, (b as SavedRouter).id)
            6 -> compareValues((a as CloudCanonicalCandidate).router.id, (b as CloudCanonicalCandidate).router.id)
            7 -> compareValues((b as SavedRouter).serialNumber != null, (a as SavedRouter).serialNumber != null)
            8 -> compareValues((b as CloudCanonicalCandidate).explicitSerial != null, (a as CloudCanonicalCandidate).explicitSerial != null)
            9 -> compareValues((b as CloudCanonicalCandidate).qaSerial != null, (a as CloudCanonicalCandidate).qaSerial != null)
            10 -> compareValues((a as SavedRouter).id, (b as SavedRouter).id)
            // A null routerId counts as length 0, so routers without one sort before those with
            // any id.
            11 -> compareValues((a as SavedRouter).routerId.orEmpty().length, (b as SavedRouter).routerId.orEmpty().length)
            12 -> compareValues((a as SavedRouter).id, (b as SavedRouter).id)
            13 -> {
                val first = a as SavedRouter
                val second = b as SavedRouter
                // Routers for which BackupUtils.findRouter returns a non-null result come first.
                compareValues(BackupUtils.findRouter(second.routerId, second.serialNumber) != null, BackupUtils.findRouter(first.routerId, first.serialNumber) != null)
            }
            15 -> compareValues((a as RouterMergeIdentity).key, (b as RouterMergeIdentity).key)
            16 -> compareValues((a as TopologyDroppedEdge).edge.childId, (b as TopologyDroppedEdge).edge.childId)
            17 -> compareValues((a as TopologyDroppedEdge).edge.parentId, (b as TopologyDroppedEdge).edge.parentId)
            18 -> compareValues((a as TopologyEvidence).parent.label(), (b as TopologyEvidence).parent.label())
            // Higher source priority sorts first.
            19 -> compareValues((b as TopologyEvidence).source.priority, (a as TopologyEvidence).source.priority)
            20 -> compareValues((a as AccessPointDevice).mergeKey, (b as AccessPointDevice).mergeKey)
            21 -> compareValues((a as TreeNode).device.mergeKey, (b as TreeNode).device.mergeKey)
            22 -> compareValues((a as ParentCandidate).parent.ipAddress, (b as ParentCandidate).parent.ipAddress)
            // Candidates with a non-blank signal come first.
            23 -> compareValues(!(b as ParentCandidate).signal.isBlank(), !(a as ParentCandidate).signal.isBlank())
            25 -> compareValues((a as AccessPointDevice).mergeKey, (b as AccessPointDevice).mergeKey)
            26 -> compareValues((a as TopologyParentCandidate).parent.label(), (b as TopologyParentCandidate).parent.label())
            27 -> compareValues((a as TopologyConflict).type.name, (b as TopologyConflict).type.name)
            // A null address is compared as an empty string, which sorts before every non-empty
            // address; the else branch uses the same key for any mode not listed.
            28 -> compareValues((a as IpBinding).address.orEmpty(), (b as IpBinding).address.orEmpty())
            else -> compareValues((a as IpBinding).address.orEmpty(), (b as IpBinding).address.orEmpty())
        }
    }
}
