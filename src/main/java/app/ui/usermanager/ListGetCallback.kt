package app.ui.usermanager

/**
 * Every kind runs the same indexing, so kind does not change the outcome.
 */
class ListGetCallback(val items: List<*>, val kind: Int) :
    Function1<Int, Any?> {
        // Reads the element at the index (throws when it is out of range); the result is always null.
        override fun invoke(value: Int): Any? {
            when (kind) {
                // A negative or too-large index throws IndexOutOfBoundsException for every kind.
                13 -> items[value]
                14 -> items[value]
                15 -> items[value]
                16 -> items[value]
                17 -> items[value]
                18 -> items[value]
                19 -> items[value]
                20 -> items[value]
                21 -> items[value]
                22 -> items[value]
                23 -> items[value]
                24 -> items[value]
                25 -> items[value]
                26 -> items[value]
                27 -> items[value]
                else -> items[value]
            }
            return null
        }
    }
