/*
 * Turns an incoming Int into a copy of element carrying that colour, then passes the copy to
 * callback.
 */
package ui.cardgenerator

import com.galnemex.mikrotik.data.model.CardElement

class IconElementUpdater(
  val callback: (CardElement.IconElement) -> Unit,
  val element: CardElement.IconElement,
  val mode: Int,
) : (Any?) -> Unit {
  override fun invoke(p1: Any?) {
    val i = p1 as Int
    // Mode 0 sets color, and any other mode sets backgroundColor.
    when (mode) {
      0 -> callback(element.copy(color = i))
      else -> callback(element.copy(backgroundColor = i))
    }
  }
}
