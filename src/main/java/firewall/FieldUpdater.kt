package firewall

/** Forwards a copy of [base] with one field, picked by [caseIndex], replaced by the incoming value. */
class FieldUpdater(
    val next: (RuleForm) -> Unit,
    val base: RuleForm,
    val caseIndex: Int
) : (Any) -> Unit {
    /**
     * Any case number above 24, including negatives, falls through to replacing logPrefix, so an
     * out-of-range index never throws here but silently edits that field.
     */
    override fun invoke(value: Any) {
        val rebuilt = when (caseIndex) {
            // The cast throws ClassCastException when the value's type does not match the chosen
            // field; only cases 17, 23 and 24 expect a Boolean.
            0 -> base.copy(chain = value as String)
            1 -> base.copy(action = value as String)
            2 -> base.copy(protocol = value as String)
            3 -> base.copy(srcAddress = value as String)
            4 -> base.copy(dstAddress = value as String)
            5 -> base.copy(srcPort = value as String)
            6 -> base.copy(dstPort = value as String)
            7 -> base.copy(jumpTarget = value as String)
            8 -> base.copy(newMss = value as String)
            9 -> base.copy(comment = value as String)
            10 -> base.copy(newConnectionMark = value as String)
            11 -> base.copy(newPacketMark = value as String)
            12 -> base.copy(newDscp = value as String)
            13 -> base.copy(newRoutingMark = value as String)
            14 -> base.copy(newTtl = value as String)
            15 -> base.copy(toAddresses = value as String)
            16 -> base.copy(toPorts = value as String)
            17 -> base.copy(passthrough = value as Boolean)
            18 -> base.copy(inInterface = value as String)
            19 -> base.copy(outInterface = value as String)
            // Cases 20 and 21 write the same fields as 15 and 16, so two indices reach toAddresses and
            // two reach toPorts.
            20 -> base.copy(toAddresses = value as String)
            21 -> base.copy(toPorts = value as String)
            22 -> base.copy(connectionState = value as String)
            23 -> base.copy(passthrough = value as Boolean)
            24 -> base.copy(log = value as Boolean)
            else -> base.copy(logPrefix = value as String)
        }
        // Callers only see the side effect.
        next.invoke(rebuilt)
    }
}
