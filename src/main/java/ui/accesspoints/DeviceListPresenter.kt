/*
 * Turns a raw device list, a map of custom names keyed by device key, and a query into a
 * DeviceListPresentation. Four predicates filter the list, custom names then replace hostnames,
 * and a comparator chosen by the sort criteria orders the result. A non-blank search query
 * overrides the status, vendor and method filters, and it also counts as a single active filter.
 */
package ui.accesspoints

import com.galnemex.mikrotik.data.model.AccessPointDevice
import com.galnemex.mikrotik.data.model.DeviceReachabilityStatus

/**
 * Pure functions that derive displayed device list, filtering, and sorting
 * without any Android Compose dependencies.
 */
internal object DeviceListPresenter {

    /**
     * Build a [DeviceListPresentation] from raw inputs. Filtering and sorting
     * operate on the [devices] list; custom names are resolved during mapping.
     */
    fun buildPresentation(
        devices: List<AccessPointDevice>,
        customNames: Map<String, String>,
        query: DeviceListQuery,
    ): DeviceListPresentation {
        // Trimming means a query of only spaces counts as empty, so it neither searches nor
        // switches off the other filters.
        val trimmedQuery = query.searchQuery.trim()
        val trimmedVendor = query.vendorFilter.trim()
        val trimmedMethod = query.methodFilter.trim()

        val statusFilter = query.statusFilter
        val sortCriteria = query.sortCriteria

        val q = trimmedQuery
        val vendor = trimmedVendor
        val method = trimmedMethod

        // While a search query is active, the status, vendor and method filters are ignored.
        val filterByStatus = { d: AccessPointDevice ->
            q.isNotEmpty() ||
                when (query.statusFilter) {
                    StatusFilter.ALL -> true
                    StatusFilter.ONLINE -> d.reachabilityStatus == DeviceReachabilityStatus.ONLINE
                    StatusFilter.OFFLINE -> d.reachabilityStatus == DeviceReachabilityStatus.OFFLINE
                    StatusFilter.UNKNOWN -> d.reachabilityStatus == DeviceReachabilityStatus.UNKNOWN
                }
        }

        // Search is a case-insensitive substring match against nine text fields, including the
        // custom name looked up by device key. A null field counts as no match.
        val filterByQuery = { d: AccessPointDevice ->
            q.isEmpty() ||
                d.ipAddress.contains(q, ignoreCase = true) ||
                d.identityName?.contains(q, ignoreCase = true) == true ||
                customNames[d.deviceKey]?.contains(q, ignoreCase = true) == true ||
                d.description.contains(q, ignoreCase = true) ||
                d.vendor.contains(q, ignoreCase = true) ||
                d.modelName.contains(q, ignoreCase = true) ||
                d.mikrotikIdentity?.contains(q, ignoreCase = true) == true ||
                d.mikrotikComment?.contains(q, ignoreCase = true) == true ||
                d.neighborInterface?.contains(q, ignoreCase = true) == true
        }

        val filterByVendor = { d: AccessPointDevice ->
            q.isNotEmpty() || vendor.isEmpty() || d.vendor.contains(vendor, ignoreCase = true)
        }

        // A device passes if any of its discovery methods contains the method text. A device with
        // no discovery methods fails whenever a method filter is set.
        val filterByMethod = { d: AccessPointDevice ->
            q.isNotEmpty() || method.isEmpty() || d.discoveryMethods.any { it.contains(method, ignoreCase = true) }
        }

        fun parseIpv4(s: String): Long {
            val octets = s.trim().split('.')
            if (octets.size != 4) return Long.MAX_VALUE
            var value = 0L
            for (o in octets) {
                // An empty octet, as in "10..0.1", fails toIntOrNull and makes the whole address
                // unparsable.
                val n = o.toIntOrNull() ?: return Long.MAX_VALUE
                if (n < 0 || n >= 256) return Long.MAX_VALUE
                value = (value shl 8) or n.toLong()
            }
            return value
        }

        fun statusRank(s: DeviceReachabilityStatus): Int =
            when (s) {
                DeviceReachabilityStatus.ONLINE -> 0
                DeviceReachabilityStatus.OFFLINE -> 1
                DeviceReachabilityStatus.UNKNOWN -> 2
            }

        // A missing identity becomes an empty string, so unnamed devices sort before all named
        // ones, and lowercasing makes the order case-insensitive.
        val identityKey = { d: AccessPointDevice ->
            (d.identityName ?: "").lowercase()
        }

        val fallbackComparator = compareBy(identityKey)

        val sortComparator: Comparator<AccessPointDevice> = when (sortCriteria) {
            // Name sorting uses identityName, not the hostname that a custom name overwrites, so
            // renaming a device does not change its position.
            FilterCriteria.NAME_ASC -> fallbackComparator

            FilterCriteria.IP_ASC -> Comparator<AccessPointDevice> { a, b ->
                parseIpv4(a.ipAddress).compareTo(parseIpv4(b.ipAddress))
            }
                .then(fallbackComparator)

            // The operands are swapped for descending order, so unparsable addresses, valued at
            // Long.MAX_VALUE, come first here.
            FilterCriteria.IP_DESC -> Comparator<AccessPointDevice> { a, b ->
                parseIpv4(b.ipAddress).compareTo(parseIpv4(a.ipAddress))
            }
                .then(fallbackComparator)

            // Devices are ordered online, then offline, then unknown, and ties fall back to
            // identity order.
            FilterCriteria.STATUS -> Comparator<AccessPointDevice> { a, b ->
                statusRank(a.reachabilityStatus).compareTo(statusRank(b.reachabilityStatus))
            }
                .then(fallbackComparator)
        }

        // The custom-name copy is made only for devices that survive filtering. Kotlin's sort is
        // stable, so devices with equal keys keep their input order.
        val sortedItems = devices
            .asSequence()
            .filter(filterByStatus)
            .filter(filterByVendor)
            .filter(filterByMethod)
            .filter(filterByQuery)
            .map { d -> customNames[d.deviceKey]?.let { d.copy(hostname = it) } ?: d }
            .sortedWith(sortComparator)
            .toList()

        // For example, a blank query with a vendor set and status ONLINE gives 2, while any
        // non-blank query gives 1 regardless of the other filters.
        var activeFilters = 0
        if (trimmedQuery.isNotEmpty()) {
            activeFilters = 1
        } else {
            if (trimmedVendor.isNotEmpty()) activeFilters++
            if (trimmedMethod.isNotEmpty()) activeFilters++
            if (statusFilter != StatusFilter.ALL) activeFilters++
        }

        // totalCount and the three status counts come from the unfiltered input, while
        // filteredCount is the size of the shown list.
        return DeviceListPresentation(
            items = sortedItems,
            totalCount = devices.size,
            filteredCount = sortedItems.size,
            onlineCount = devices.count { it.reachabilityStatus == DeviceReachabilityStatus.ONLINE },
            offlineCount = devices.count { it.reachabilityStatus == DeviceReachabilityStatus.OFFLINE },
            unknownCount = devices.count { it.reachabilityStatus == DeviceReachabilityStatus.UNKNOWN },
            activeFilterCount = activeFilters,
        )
    }
}
