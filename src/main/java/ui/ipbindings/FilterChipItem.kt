package ui.ipbindings

/** يحفظ بيانات الـ FilterChip الواحد */
internal data class FilterChipItem(val filter: BindingsFilter, val label: String, val count: Int) {
    /**
     * Short form for logs; the data-class equals and hashCode still use all three fields.
     */
    override fun toString(): String = "FC(f=$filter, label=$label, count=$count)"
}
