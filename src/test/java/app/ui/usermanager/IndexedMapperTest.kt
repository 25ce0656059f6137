/*
 * Checks that IndexedMapper, called with an index, returns the variant's transform applied to the
 * list item at that index, and that it throws on a bad index, a null key or the wrong lambda type.
 */
package app.ui.usermanager

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** The lazy list key of an item: the item at the index through the variant's transform. */
class IndexedMapperTest {
    @Test
    fun keyIsTheTransformOfTheItemAtTheIndex() {
        val items = listOf("a", "bbb", "cc")
        // The item at index 1 is "bbb", and its length gives the key 3.
        assertEquals(3, IndexedMapper(25, { (it as String).length }, items)(1))
        assertEquals("cc", IndexedMapper(12, { it }, items)(2))
        // Index 3 is one past the end of the three-item list.
        assertThrows(IndexOutOfBoundsException::class.java) { IndexedMapper(25, { it }, items)(3) }
    }

    @Test
    fun nullKeyOrTransformOfAnotherTypeThrows() {
        val items = listOf("a")
        // A lazy list key can't be null.
        assertThrows(NullPointerException::class.java) { IndexedMapper(12, { null }, items)(0) }
        // Variants 0-5 expect a SwitchLambda.
        assertThrows(ClassCastException::class.java) { IndexedMapper(0, { it }, items)(0) }
    }
}
