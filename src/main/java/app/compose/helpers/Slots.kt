package app.compose.helpers

/**
 * Hands a value on as the composable function type of the slot it fills. Kotlin's `as` to a
 * function type checks the arity of the first FunctionN interface that the class implements, which
 * is always 2 for a ComposableLambda (it implements them all), so a plain cast fails at run time
 * for a slot with parameters (RowScope, NavBackStackEntry...); this cast leaves the check to the
 * JVM's checkcast of the slot's interface.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Any?.asSlot(): T = this as T
