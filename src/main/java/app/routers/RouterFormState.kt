/*
 * applyRouterFieldChange returns nothing and passes on a copy whose map has field replaced or
 * added; for example, host=a followed by host=b leaves host=b.
 */
package app.routers

/** The router form's field values, by field name. */
data class RouterFormState(val values: Map<String, String> = emptyMap())

/** Reports the form with [field] set to [value]. */
fun applyRouterFieldChange(onValueChange: (Any?) -> Any?, form: RouterFormState, field: String, value: String) {
    onValueChange(form.copy(values = form.values + (field to value)))
}
