/*
 * Exposes a DeviceIdentityIndex through the MutableMap interface so callers can use ordinary map
 * operations. Keys passed to get, containsKey and remove resolve through the index, legacy keys
 * included. put uses its key only to find the previous value; where the value lands depends on its
 * own identity. Entry iteration walks a copy of the map taken when iteration starts.
 */
package com.galnemex.mikrotik.data.model

/** Mutable map facade that delegates lookups and writes to a [DeviceIdentityIndex]. */
class DeviceIdentityMap(
    merger: (AccessPointDevice, AccessPointDevice) -> AccessPointDevice,
) : AbstractMutableMap<String, AccessPointDevice>() {
    private val index = DeviceIdentityIndex(merger = merger)

    override fun get(key: String): AccessPointDevice? = index.get(key)

    override fun put(key: String, value: AccessPointDevice): AccessPointDevice? {
        // The key only locates the previous value; the value is stored under its own identity,
        // which may be a different key.
        val previous = index.get(key)
        // A direct overwrite happens only when the value keeps the id of the device already stored
        // under key. Any other value goes through matching and may merge into another entry.
        if (previous != null && value.deviceId.isNotBlank() && previous.deviceId == value.deviceId) {
            index.replace(value)
        } else {
            index.upsert(value)
        }
        return previous
    }

    override fun remove(key: String): AccessPointDevice? = index.remove(key)

    override val entries: MutableSet<MutableMap.MutableEntry<String, AccessPointDevice>>
        get() = object : AbstractMutableSet<MutableMap.MutableEntry<String, AccessPointDevice>>() {
            // Each call copies the whole map to count it.
            override val size: Int get() = index.asMap().size

            // Entries cannot be added through the set; put is the only way to insert.
            override fun add(element: MutableMap.MutableEntry<String, AccessPointDevice>): Boolean =
                throw UnsupportedOperationException()

            // Walks a snapshot; removing an entry or setting its value goes back to the index.
            override fun iterator(): MutableIterator<MutableMap.MutableEntry<String, AccessPointDevice>> {
                val snapshot = index.asMap().entries.iterator()
                var last: String? = null
                return object : MutableIterator<MutableMap.MutableEntry<String, AccessPointDevice>> {
                    override fun hasNext(): Boolean = snapshot.hasNext()

                    override fun next(): MutableMap.MutableEntry<String, AccessPointDevice> {
                        val entry = snapshot.next()
                        last = entry.key
                        // Copies key and value from the snapshot entry; later changes to the index
                        // do not reach it.
                        return object : java.util.AbstractMap.SimpleEntry<String, AccessPointDevice>(entry) {
                            override fun setValue(value: AccessPointDevice): AccessPointDevice {
                                // Goes through put, so the new value may be merged and stored
                                // under another id rather than replace this entry.
                                this@DeviceIdentityMap.put(key, value)
                                return super.setValue(value)
                            }
                        }
                    }

                    override fun remove() {
                        // Throws IllegalStateException if next was not called or remove was
                        // already called for this entry.
                        index.remove(checkNotNull(last))
                        last = null
                    }
                }
            }
        }

    override fun containsKey(key: String): Boolean = index.containsKey(key)

    override fun clear() = index.clear()
}
