package ui.cardgenerator

/**
 * Which templates the gallery query draws from: all of them, the built-in ones or the saved ones
 * (TemplateGalleryQuery.source).
 */
enum class NotificationFilter { ALL, BUILT_IN, SAVED }
