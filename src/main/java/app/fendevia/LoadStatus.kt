/*
 * Constants only, with no fields; ordinals follow declaration order, so inserting one shifts the
 * ordinals of every constant after it.
 */
package app.fendevia

/**
 * State of the router's own traffic graph (its web graphing page): loading, shown, replaced by the
 * phone's local history, or one of the reasons it can't be shown.
 */
enum class LoadStatus {
    IDLE,
    LOADING,
    READY,
    LOCAL_FALLBACK,
    DISABLED,
    WEB_UNAVAILABLE,
    ACCESS_REQUIRED,
    LOGIN_REQUIRED,
    NOT_READY,
    INVALID_INTERFACE,
    LOAD_ERROR,
}
