package firewall

/** Forwards a copy of [base] with one field, picked by [caseIndex], replaced by the incoming value. */
class FieldUpdater(
    val next: (RuleForm) -> Unit,
    val base: RuleForm,
    val caseIndex: Int
) : (Any) -> Any {
    /**
     * Any case number above 24, including negatives, falls through to replacing devs, so an
     * out-of-range index never throws here but silently edits that field.
     */
    override fun invoke(value: Any): Any {
        val rebuilt = when (caseIndex) {
            // The cast throws ClassCastException when the value's type does not match the chosen
            // field; only cases 17, 23 and 24 expect a Boolean.
            0 -> base.copy(name = value as String)
            1 -> base.copy(action = value as String)
            2 -> base.copy(proto = value as String)
            3 -> base.copy(src = value as String)
            4 -> base.copy(dst = value as String)
            5 -> base.copy(inIface = value as String)
            6 -> base.copy(outIface = value as String)
            7 -> base.copy(ctState = value as String)
            8 -> base.copy(maxMatch = value as String)
            9 -> base.copy(comment = value as String)
            10 -> base.copy(burst = value as String)
            11 -> base.copy(djumpTo = value as String)
            12 -> base.copy(dscp = value as String)
            13 -> base.copy(markConn = value as String)
            14 -> base.copy(markPacket = value as String)
            15 -> base.copy(toAddrs = value as String)
            16 -> base.copy(toPorts = value as String)
            17 -> base.copy(passthrough = value as Boolean)
            18 -> base.copy(newVal = value as String)
            19 -> base.copy(period = value as String)
            // Cases 20 and 21 write the same fields as 15 and 16, so two indices reach toAddrs and
            // two reach toPorts.
            20 -> base.copy(toAddrs = value as String)
            21 -> base.copy(toPorts = value as String)
            22 -> base.copy(natKind = value as String)
            23 -> base.copy(noTrack = value as Boolean)
            24 -> base.copy(bogon = value as Boolean)
            else -> base.copy(devs = value as String)
        }
        // The result of next is discarded and Unit is returned, so callers only see the side
        // effect.
        next.invoke(rebuilt)
        return Unit
    }
}
