/*
 * Turns one edited value into a whole updated badge element and hands it to the callback. An
 * instance captures the callback, an element and a numeric kind, and is itself a (Any?) -> Unit
 * handler for an editor control. Calling it rebuilds the element through copy, passing every
 * component back in order except one slot. That slot, chosen by kind, takes the value cast to the
 * type it needs. Nothing is stored or returned. The captured element is never reassigned, so every
 * call starts from the same snapshot: two calls on one instance do not build on each other.
 */
package ui.cardgenerator

import com.galnemex.mikrotik.data.model.BoundField
import com.galnemex.mikrotik.data.model.CardElement

/**
 * Passes [onChange] a copy of [element] with one property replaced by the received value;
 * [kind] selects the property.
 */
class BadgeElementUpdate(private val onChange: (CardElement.BadgeElement) -> Unit, private val element: CardElement.BadgeElement, private val kind: Int) : (Any?) -> Unit {
    /**
     * Builds the replacement element and passes it to onChange in the same call. Every branch
     * hands all 25 components of the captured element positionally to copy, so the argument order
     * must match the data class's property order. If a slot were shifted by one, a value of a
     * matching type would land in a neighbouring property without any error. Because each call
     * copies from the original element, a second call with another kind drops the first call's
     * change unless a new instance is built from the updated element.
     */
    override fun invoke(value: Any?) {
        // Kind picks both the slot and the cast. Kinds 0 and 11 and the default write Floats;
        // kinds 1, 5 and 7 to 10 write Ints; kinds 2 to 4 write Booleans; kind 6 writes a
        // BoundField. If the value is null or has another runtime type, the cast throws before
        // onChange is reached, so the callback never sees a half-built element.
        when (this.kind) {
            // Kind 0 replaces the 20th component with a Float. For example, value 1.5f yields a
            // copy equal to element in every other slot, with 1.5f in slot 20.
            0 -> {
                this.onChange(
                    this.element.copy(
                        element.component1(), element.component2(), element.component3(), element.component4(), element.component5(),
                        element.component6(), element.component7(), element.component8(), element.component9(), element.component10(),
                        element.component11(), element.component12(), element.component13(), element.component14(), element.component15(),
                        element.component16(), element.component17(), element.component18(), element.component19(), value as Float,
                        element.component21(), element.component22(), element.component23(), element.component24(), element.component25()
                    )
                )
            }
            // Kind 1 writes the Int into the 21st slot; the neighbouring 20th slot is the one kind
            // 0 edits.
            1 -> {
                this.onChange(
                    this.element.copy(
                        element.component1(), element.component2(), element.component3(), element.component4(), element.component5(),
                        element.component6(), element.component7(), element.component8(), element.component9(), element.component10(),
                        element.component11(), element.component12(), element.component13(), element.component14(), element.component15(),
                        element.component16(), element.component17(), element.component18(), element.component19(), element.component20(),
                        value as Int, element.component22(), element.component23(), element.component24(), element.component25()
                    )
                )
            }
            // Kind 2 sets the last, 25th slot to the Boolean.
            2 -> {
                this.onChange(
                    this.element.copy(
                        element.component1(), element.component2(), element.component3(), element.component4(), element.component5(),
                        element.component6(), element.component7(), element.component8(), element.component9(), element.component10(),
                        element.component11(), element.component12(), element.component13(), element.component14(), element.component15(),
                        element.component16(), element.component17(), element.component18(), element.component19(), element.component20(),
                        element.component21(), element.component22(), element.component23(), element.component24(), value as Boolean
                    )
                )
            }
            // Kind 3 sets the 17th slot to the Boolean, leaving the Float slot before it, which
            // the default branch edits, unchanged.
            3 -> {
                this.onChange(
                    this.element.copy(
                        element.component1(), element.component2(), element.component3(), element.component4(), element.component5(),
                        element.component6(), element.component7(), element.component8(), element.component9(), element.component10(),
                        element.component11(), element.component12(), element.component13(), element.component14(), element.component15(),
                        element.component16(), value as Boolean, element.component18(), element.component19(), element.component20(),
                        element.component21(), element.component22(), element.component23(), element.component24(), element.component25()
                    )
                )
            }
            // Kind 4 puts the Boolean into the 22nd slot, between the Int slots edited by kinds 1
            // and 5.
            4 -> {
                this.onChange(
                    this.element.copy(
                        element.component1(), element.component2(), element.component3(), element.component4(), element.component5(),
                        element.component6(), element.component7(), element.component8(), element.component9(), element.component10(),
                        element.component11(), element.component12(), element.component13(), element.component14(), element.component15(),
                        element.component16(), element.component17(), element.component18(), element.component19(), element.component20(),
                        element.component21(), value as Boolean, element.component23(), element.component24(), element.component25()
                    )
                )
            }
            // Kind 5 writes the Int into the 23rd slot.
            5 -> {
                this.onChange(
                    this.element.copy(
                        element.component1(), element.component2(), element.component3(), element.component4(), element.component5(),
                        element.component6(), element.component7(), element.component8(), element.component9(), element.component10(),
                        element.component11(), element.component12(), element.component13(), element.component14(), element.component15(),
                        element.component16(), element.component17(), element.component18(), element.component19(), element.component20(),
                        element.component21(), element.component22(), value as Int, element.component24(), element.component25()
                    )
                )
            }
            // Kind 6 is the only branch that takes a BoundField; it goes into the 13th slot.
            // Passing any other type here throws at the cast.
            6 -> {
                this.onChange(
                    this.element.copy(
                        element.component1(), element.component2(), element.component3(), element.component4(), element.component5(),
                        element.component6(), element.component7(), element.component8(), element.component9(), element.component10(),
                        element.component11(), element.component12(), value as BoundField, element.component14(), element.component15(),
                        element.component16(), element.component17(), element.component18(), element.component19(), element.component20(),
                        element.component21(), element.component22(), element.component23(), element.component24(), element.component25()
                    )
                )
            }
            // Kind 7 writes the Int into the 10th slot. Kind 8 writes into the 11th, so kinds 7
            // and 8 edit adjacent slots.
            7 -> {
                this.onChange(
                    this.element.copy(
                        element.component1(), element.component2(), element.component3(), element.component4(), element.component5(),
                        element.component6(), element.component7(), element.component8(), element.component9(), value as Int,
                        element.component11(), element.component12(), element.component13(), element.component14(), element.component15(),
                        element.component16(), element.component17(), element.component18(), element.component19(), element.component20(),
                        element.component21(), element.component22(), element.component23(), element.component24(), element.component25()
                    )
                )
            }
            // Kind 8 writes the Int into the 11th slot.
            8 -> {
                this.onChange(
                    this.element.copy(
                        element.component1(), element.component2(), element.component3(), element.component4(), element.component5(),
                        element.component6(), element.component7(), element.component8(), element.component9(), element.component10(),
                        value as Int, element.component12(), element.component13(), element.component14(), element.component15(),
                        element.component16(), element.component17(), element.component18(), element.component19(), element.component20(),
                        element.component21(), element.component22(), element.component23(), element.component24(), element.component25()
                    )
                )
            }
            // Kind 9 puts the Int into the 15th slot. For example, kind 9 with value 4 gives a
            // copy whose 15th component is 4, with the other 24 components taken unchanged from
            // element.
            9 -> {
                this.onChange(
                    this.element.copy(
                        element.component1(), element.component2(), element.component3(), element.component4(), element.component5(),
                        element.component6(), element.component7(), element.component8(), element.component9(), element.component10(),
                        element.component11(), element.component12(), element.component13(), element.component14(), value as Int,
                        element.component16(), element.component17(), element.component18(), element.component19(), element.component20(),
                        element.component21(), element.component22(), element.component23(), element.component24(), element.component25()
                    )
                )
            }
            // Kind 10 writes the Int into the 19th slot.
            10 -> {
                this.onChange(
                    this.element.copy(
                        element.component1(), element.component2(), element.component3(), element.component4(), element.component5(),
                        element.component6(), element.component7(), element.component8(), element.component9(), element.component10(),
                        element.component11(), element.component12(), element.component13(), element.component14(), element.component15(),
                        element.component16(), element.component17(), element.component18(), value as Int, element.component20(),
                        element.component21(), element.component22(), element.component23(), element.component24(), element.component25()
                    )
                )
            }
            // Kind 11 writes a Float into the 12th slot, just before the BoundField slot used by
            // kind 6.
            11 -> {
                this.onChange(
                    this.element.copy(
                        element.component1(), element.component2(), element.component3(), element.component4(), element.component5(),
                        element.component6(), element.component7(), element.component8(), element.component9(), element.component10(),
                        element.component11(), value as Float, element.component13(), element.component14(), element.component15(),
                        element.component16(), element.component17(), element.component18(), element.component19(), element.component20(),
                        element.component21(), element.component22(), element.component23(), element.component24(), element.component25()
                    )
                )
            }
            else -> {
                // Every kind not listed above lands here, including negative numbers and anything
                // from 12 upward. Such a value is written as a Float into the 16th slot, so an
                // unexpected kind combined with a non-Float value throws at the cast.
                this.onChange(
                    this.element.copy(
                        element.component1(), element.component2(), element.component3(), element.component4(), element.component5(),
                        element.component6(), element.component7(), element.component8(), element.component9(), element.component10(),
                        element.component11(), element.component12(), element.component13(), element.component14(), element.component15(),
                        value as Float, element.component17(), element.component18(), element.component19(), element.component20(),
                        element.component21(), element.component22(), element.component23(), element.component24(), element.component25()
                    )
                )
            }
        }
    }
}
