package app.subscriber

/** What a subscriber check found to be the cause; DISABLED is the one a safe action can undo. */
enum class SubscriberStatus { DISABLED }
