package ui.accesspoints

/** فلترة/ترتيب قائمة الأجهزة. */
data class DeviceListQuery(
    val searchQuery: String,
    val vendorFilter: String,
    val methodFilter: String,
    val statusFilter: StatusFilter,
    val sortCriteria: FilterCriteria
)
