@file:JvmName("o_2")

package kotlin.jvm.internal

import java.util.Arrays

/**
 * Shared empty result, so every empty input returns this one instance instead of allocating a new
 * array.
 */
@JvmField
val a: Array<Any?> = arrayOfNulls<Any?>(0)

/**
 * Copies the elements of [collection] into a new array. If the collection yields more
 * elements than its reported size, the array grows by about half each time.
 */
fun a(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size == 0) return a
    val it = collection.iterator()
    // Checked again because the size may report more elements than the iterator yields.
    if (!it.hasNext()) return a
    var result = arrayOfNulls<Any?>(size)
    var i = 0
    while (true) {
        result[i++] = it.next()
        if (i >= result.size) {
            if (!it.hasNext()) return result
            // Grows by about half: 10 becomes (30 + 1) ushr 1 = 15; ushr keeps the result
            // non-negative if i * 3 overflows.
            val newSize = (i * 3 + 1) ushr 1
            // When growth overflows or fails to increase, it jumps once to the largest allowed
            // length; one more element past that limit throws.
            if (newSize <= i) {
                if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                result = Arrays.copyOf(result, Int.MAX_VALUE - 2)
            } else {
                result = Arrays.copyOf(result, newSize)
            }
        } else if (!it.hasNext()) {
            // The iterator ended early, so the array is trimmed to the count actually read.
            return Arrays.copyOf(result, i)
        }
    }
}

/**
 * Copies the elements of [collection] into [array] when they fit, otherwise into a new
 * array of the same component type. When [array] is reused, the slot after the last
 * element is set to null.
 */
fun b(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
    val size = collection.size
    if (size == 0) {
        // Nulling slot 0 marks the end for callers that read until the first null.
        if (array.size > 0) array[0] = null
        return array
    }
    val it = collection.iterator()
    if (!it.hasNext()) {
        if (array.size > 0) array[0] = null
        return array
    }
    // A new array keeps the runtime component type of the array passed in, so the caller's element
    // type is preserved.
    var result = if (size <= array.size) array else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
    var i = 0
    while (true) {
        result[i++] = it.next()
        if (i >= result.size) {
            if (!it.hasNext()) return result
            val newSize = (i * 3 + 1) ushr 1
            if (newSize <= i) {
                if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                result = Arrays.copyOf(result, Int.MAX_VALUE - 2)
            } else {
                result = Arrays.copyOf(result, newSize)
            }
        } else if (!it.hasNext()) {
            // Only a reused caller array gets the null terminator; a freshly grown array is
            // trimmed instead.
            if (result === array) {
                array[i] = null
                return array
            } else {
                return Arrays.copyOf(result, i)
            }
        }
    }
}
