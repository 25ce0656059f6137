/*
 * Decides whether an earlier firewall rule (before) matches every packet a later rule (after)
 * would match, which would leave the later rule unreachable. It returns true when this is proved,
 * false when it is disproved, and null when it cannot decide. The checks run in order: both rules
 * enabled, static and valid; same chain; a terminal earlier action; only known match fields. Each
 * match field is then tested for containment, stopping at the first miss.
 */
package diagnostics


internal object FirewallShadowing {
    private const val MAX_PORT = 65535
    /**
     * Bookkeeping fields that never affect matching and are skipped by the unknown-field check.
     */
    private val metaKeys = setOf(".id", "chain", "action", "disabled", "dynamic", "invalid", "log", "log-prefix", "comment", "bytes", "packets", "hw-offload")
    /**
     * The only fields compared; any other non-blank field in either rule makes the answer
     * undecidable.
     */
    private val matchKeys = setOf("src-address", "dst-address", "protocol", "src-port", "dst-port", "in-interface", "out-interface", "connection-state")

    fun isRuleShadowed(before: Map<String, String>, after: Map<String, String>): Boolean? {
        // Any readBoolean result other than false gives null, not false.
        if (readBoolean("disabled", before) != false || readBoolean("disabled", after) != false || readBoolean("dynamic", before) != false || readBoolean("dynamic", after) != false || readBoolean("invalid", before) != false || readBoolean("invalid", after) != false) return null
        // A missing or different chain is a definite false, because the rules can never meet.
        if (before["chain"] == null || before["chain"] != after["chain"]) return false
        // Non-terminal actions such as jump or log let packets continue, so nothing can be
        // concluded.
        if (before["action"] !in setOf("accept", "drop", "reject")) return null
        // When a key is in both rules, the merged map holds the after value.
        for ((key, value) in (before.asSequence() + after.asSequence()).associate { it.key to it.value }) if (value.isNotBlank() && key !in metaKeys && key !in matchKeys) return null
        var state = true
        matchKeys.forEach { key ->
            val left = before[key] ?: "";val right = after[key] ?: ""
            // Negated matches are not analysed.
            if (left.startsWith('!') || right.startsWith('!')) return null
            state = when (key) {
                "src-address", "dst-address" -> {
                    val beforeRange = left.ifBlank { "0.0.0.0/0" }.toIpRange();val afterRange = right.ifBlank { "0.0.0.0/0" }.toIpRange()
                    if (beforeRange == null || afterRange == null) return null
                    beforeRange.first <= afterRange.first && beforeRange.last >= afterRange.last
                }

                "src-port", "dst-port" -> if (left.isBlank() && right.isBlank()) true else {
                    // A port is meaningful only with tcp or udp, given by name or as 6 or 17.
                    if (left.isNotBlank() && before["protocol"] !in setOf("tcp", "udp", "6", "17") || right.isNotBlank() && after["protocol"] !in setOf("tcp", "udp", "6", "17")) return null
                    // Each after range must fit inside a single before range. Before "80,443"
                    // covers after "80", but before "1-100" does not cover "50-150".
                    val leftRanges = left.parsePortRanges() ?: return null;val rightRanges = right.parsePortRanges() ?: return null;rightRanges.isEmpty() || rightRanges.all { r -> leftRanges.any { it.first <= r.first && it.last >= r.last } }
                }

                "connection-state" -> {
                    // Splitting a blank value gives one empty entry, which the validity check
                    // ignores.
                    val states = setOf("new", "established", "related", "invalid", "untracked");val leftStates = left.split(',');val rightStates = right.split(',')
                    if ((leftStates + rightStates).any { it.isNotBlank() && it !in states }) return null
                    // A blank earlier state list matches everything. Otherwise the later rule must
                    // list states, all of them in the earlier list; before "established,related"
                    // covers after "established".
                    left.isBlank() || right.isNotBlank() && leftStates.toSet().containsAll(rightStates)
                }

                else -> left.isBlank() || left == right
            }
            // The first field that is not contained ends the check with false.
            if (!state) return false
        }
        return state
    }

    /**
     * Blank means the full range 0 to 65535. "1000-2000,22" gives two ranges, while "2000-1000",
     * "70000" or "1-2-3" give null.
     */
    private fun String.parsePortRanges(): List<IntRange>? = if (isBlank()) listOf(IntRange(0, MAX_PORT)) else split(',').map {
        val parts = it.split('-')
        val low = parts.first().toIntOrNull() ?: return null;if (low !in 0..MAX_PORT) return null
        if (parts.size == 1) {
            IntRange(low, low)
        } else if (parts.size == 2) {
            val high = parts.last().toIntOrNull() ?: return null;if (low > high || high > MAX_PORT) return null
            IntRange(low, high)
        } else return null
    }
}
