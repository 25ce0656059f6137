package ui.ipbindings

/** Order of the binding list. */
enum class BindingSort { IpAsc, IpDesc, HostAsc, HostDesc, ServerAsc }
