/*
 * Bundles search text, an optional category, a source filter and a sort.
 */
package ui.cardgenerator

import com.galnemex.mikrotik.data.model.TemplateCategory

data class TemplateGalleryQuery(
  val text: String,
  val category: TemplateCategory?,
  val source: NotificationFilter,
  val sort: QuerySort,
)
