/*
 * Four kinds declared as SUCCESS, ERROR, WARNING, INFO; values() returns them in that order.
 */
package app.ui.common

/** The kind of an in-app notification; it picks the banner's colours, icon and display time. */
enum class ToastType {
    SUCCESS,
    ERROR,
    WARNING,
    INFO
}
