/*
 * String-keyed LruCache of CachedResult values, bounded by entry count.
 */
package app.network2

import android.util.LruCache

class LruStringCache(
    maxSize: Int,
) : LruCache<String, CachedResult>(maxSize) {
    /**
     * A weight of 1 per entry makes maxSize the number of entries kept.
     */
    override fun sizeOf(
        key: String,
        value: CachedResult,
    ): Int = 1
}
