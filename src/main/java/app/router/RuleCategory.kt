/*
 * Three values, with ordinals 0 (ADDRESS_LIST), 1 (FILTER) and 2 (NAT).
 */
package app.router

/** Where a temporary access rule lives on the router: an address list, a filter rule or a NAT rule. */
enum class RuleCategory {
    ADDRESS_LIST,
    FILTER,
    NAT,
}
