package app.subscriber

/** A change the app can make to a subscriber's account on the router. */
enum class SubscriberAction { SET_DISABLED, DELETE }
