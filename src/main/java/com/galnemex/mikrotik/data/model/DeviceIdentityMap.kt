package com.galnemex.mikrotik.data.model

/** Mutable map facade that delegates lookups and writes to a [DeviceIdentityIndex]. */
class DeviceIdentityMap(
    merger: (AccessPointDevice, AccessPointDevice) -> AccessPointDevice,
) : AbstractMutableMap<String, AccessPointDevice>() {
    private val index = DeviceIdentityIndex(merger = merger)

    override fun get(key: String): AccessPointDevice? = index.get(key)

    /**
     * The returned value is what the key resolved to before; the value may end up stored under a
     * different id than key.
     */
    override fun put(key: String, value: AccessPointDevice): AccessPointDevice? {
        val previous = index.get(key)
        // Same id means an in-place replace; anything else is matched by identity, so key itself
        // is never used as the stored id.
        if (previous != null && value.deviceId.isNotBlank() && previous.deviceId == value.deviceId) {
            index.replace(value)
        } else {
            index.upsert(value)
        }
        return previous
    }

    override fun remove(key: String): AccessPointDevice? = index.remove(key)

    override val entries: MutableSet<MutableMap.MutableEntry<String, AccessPointDevice>>
        get() = index.asMap().toMutableMap().entries

    override fun containsKey(key: String): Boolean = index.containsKey(key)

    override fun clear() = index.clear()
}
