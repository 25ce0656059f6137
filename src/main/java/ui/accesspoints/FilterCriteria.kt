package ui.accesspoints

/** The sort order of the access points list. */
enum class FilterCriteria { NAME_ASC, IP_ASC, IP_DESC, STATUS }
