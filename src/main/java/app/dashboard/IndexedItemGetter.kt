package app.dashboard

private class IndexedItemGetter(
    private val items: List<String>,
) : (Int) -> Any? {
    // Reads the item (keeping the index bounds check) but reports no content type.
    override fun invoke(index: Int): Any? {
        // Indexing still throws on an out-of-range index, although the value itself is thrown
        // away.
        items[index]
        return null
    }
}
