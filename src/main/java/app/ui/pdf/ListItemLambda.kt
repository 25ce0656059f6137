package app.ui.pdf

/**
 * The content type of a lazy list row made from a list, as the list `items` call makes it with its
 * default content type: the row's item is read and no type is given. [kind] names the list it
 * serves (1 the customer devices, 2 the customer channels); every kind behaves the same.
 */
class ListItemLambda(private val items: List<*>, private val kind: Int) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
