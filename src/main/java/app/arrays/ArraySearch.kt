/*
 * Holds shared empty arrays, binary searches over the sorted prefix of int and long arrays, and
 * throw helpers typed Nothing so callers can use them where a value is expected.
 */
package app.arrays

import java.util.NoSuchElementException

internal object ArraySearch {
    val EMPTY_OBJECT_ARRAY: Array<Any?> = arrayOf()
    val EMPTY_INT_ARRAY: IntArray = IntArray(0)
    val EMPTY_LONG_ARRAY: LongArray = LongArray(0)


    // Returns the index of key within the first size elements, or the inverted insertion point.
    fun binarySearchInt(size: Int, key: Int, array: IntArray): Int {
        var index: Int
        var v: Int
        var left: Int
        left = 0
        var high = size - 1
        while (left <= high) {
            // ushr(1) halves left + high as an unsigned value, so the midpoint stays correct even
            // when the sum overflows Int.
            v = array[(left + high).ushr(1).also { index = it }]
            if (v < key) {
                left = index + 1
            } else {
                // Reached only when v is not below key, so this test means v equals key.
                if (v <= key) {
                    return index
                }
                high = index - 1
            }
        }

        // For [1, 3, 5] and key 4, left ends at 2 and the result is -3, which callers decode with
        // inv().
        return left.inv()
    }


    // Returns the index of key within the first size elements, or the inverted insertion point.
    fun binarySearchLong(array: LongArray, size: Int, key: Long): Int {
        var index: Int
        var v: Long
        var left: Int
        left = 0
        var high = size - 1
        while (left <= high) {
            v = array[(left + high).ushr(1).also { index = it }]
            if (v < key) {
                left = index + 1
            } else {
                if (v <= key) {
                    return index
                }
                high = index - 1
            }
        }

        return left.inv()
    }


    fun throwIllegalArgument(message: String): Nothing {
        throw IllegalArgumentException(message)
    }

    fun throwIndexOutOfBounds(message: String): Nothing {
        throw IndexOutOfBoundsException(message)
    }

    fun throwNoSuchElement(message: String): Nothing {
        throw NoSuchElementException(message)
    }
}
