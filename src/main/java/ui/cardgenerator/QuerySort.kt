package ui.cardgenerator

/**
 * Order of the gallery query's results (TemplateGalleryQuery.sort): as listed, or by name. The sort
 * menu shows one item per entry, in declaration order.
 */
enum class QuerySort { DEFAULT, NAME }
