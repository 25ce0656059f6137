/*
 * Uses a RouterOS API session to bring a router's L2TP client, four accept filter rules and one
 * srcnat masquerade rule to a fixed state. It adds whatever is missing and sets whatever differs,
 * so a repeated run leaves matching entries alone. Only the client step can fail the whole call:
 * its error ends the call unless the message mentions already or failure. The filter step and the
 * NAT step each list the current rows once, key them by comment and compare them with
 * attributesMatch, and their command failures are swallowed.
 */
package app.dashboard

import app.mikrotik.api.RouterOsApiSession
import app.vpn.L2tpConfig
import app.vpn.OperationResult
import app.vpn.attributesMatch

/**
 * The VPN's L2TP client on a router without WireGuard (RouterOS 6): the client itself, the firewall
 * rules that let its traffic in and through, and the NAT rule for its subnet. Moved here from
 * RouterTaskCoroutine, whose merge group is out of the build, so that VpnSessionManager.configureL2tp
 * runs it.
 */
internal suspend fun configureL2tpClient(
    params: L2tpConfig,
    session: RouterOsApiSession
): OperationResult {
    // This fixed name is used both for the client lookup and for the in-interface and
    // out-interface of the filter rules, so changing it here moves all of them together.
    val clientName = "shb-vpn-l2tp"
    val clientResult = runCatching {
        // The .proplist limits the reply to these fields. The lookup goes by exact name, and if
        // several clients share that name only the first is used.
        val clients = session.query(
            "/interface/l2tp-client/print .proplist=.id,name,connect-to,user,password,disabled"
        )
        val existing = clients.firstOrNull { it["name"] == clientName }
        // The full wanted state, sent whole by both set and add. Add appends the name and a
        // comment; set appends the name and the row id.
        val baseAttrs = mapOf(
            "connect-to" to params.serverAddress,
            "user" to params.username,
            "password" to params.password,
            "profile" to "default-encryption",
            "use-ipsec" to "no",
            "add-default-route" to "no",
            "disabled" to "no"
        )
        if (existing != null) {
            // Missing fields read as empty strings, and only the router's side is trimmed before
            // it is compared with the params values.
            val connectTo = (existing["connect-to"] ?: "").trim()
            val user = (existing["user"] ?: "").trim()
            val password = (existing["password"] ?: "").trim()
            // Enabled means the text no in any letter case. A missing value does not match, so the
            // client is set.
            val disabled = (existing["disabled"] ?: "").trim()
            // Profile and the other fixed attributes are not compared, so a client whose profile
            // differs but whose address, user, password and enabled state match is left unchanged.
            if (connectTo == params.serverAddress &&
                user == params.username &&
                password == params.password &&
                disabled.equals("no", ignoreCase = true)
            ) {
                // Nothing to do here; only an exception from this block matters below.
                Unit
            } else {
                // Without a row id there is nothing to address, so the existing client is left as
                // it is.
                val rowId = existing[".id"]
                if (rowId != null) {
                    session.execute(
                        RouterOsApiSession.buildCommand(
                            "/interface/l2tp-client/set",
                            baseAttrs + mapOf(".id" to rowId, "name" to clientName)
                        )
                    )
                } else {
                    null
                }
            }
        } else {
            session.execute(
                RouterOsApiSession.buildCommand(
                    "/interface/l2tp-client/add",
                    baseAttrs + mapOf("name" to clientName, "comment" to "Netora VPN L2TP")
                )
            )
        }
    }
    // Only the exception is read; the values returned by the add, set or Unit branches are
    // discarded.
    val clientError = clientResult.exceptionOrNull()
    if (clientError != null) {
        val message = clientError.message ?: ""
        // Errors about an already existing or failing entry do not stop the setup.
        if (!message.contains("already", ignoreCase = true) &&
            !message.contains("failure", ignoreCase = true)
        ) {
            // The returned text carries the raw exception message, so whatever the session
            // reported reaches the caller unchanged.
            return OperationResult(false, "Failed to configure L2TP client: ${clientError.message}")
        }
    }

    // Four rules, each keyed by its comment: UDP 1701 into the router, everything arriving on the
    // client into the router, and forwarding in both directions through the client. The comments
    // are the match keys below, so changing one leaves the old rule unrecognised and adds a second
    // rule.
    val filterRules = listOf(
        mapOf(
            "chain" to "input",
            "protocol" to "udp",
            "dst-port" to "1701",
            "comment" to "Galnemex VPN L2TP: Allow UDP 1701"
        ),
        mapOf(
            "chain" to "input",
            "in-interface" to clientName,
            "comment" to "Galnemex VPN L2TP: Allow input"
        ),
        mapOf(
            "chain" to "forward",
            "in-interface" to clientName,
            "comment" to "Galnemex VPN L2TP: Forward from"
        ),
        mapOf(
            "chain" to "forward",
            "out-interface" to clientName,
            "comment" to "Galnemex VPN L2TP: Forward to"
        )
    )
    // A failed listing is treated as no rules, so every rule is then added instead of updated.
    val existingFilters = runCatching {
        // action is in the .proplist so that the blocking-rule search below can read it.
        session.query(
            "/ip/firewall/filter/print .proplist=.id,chain,comment,protocol,dst-port,in-interface,out-interface,action"
        )
    }.getOrElse { emptyList() }
    // Rules are matched by comment; rows without a comment share the empty key, and with duplicate
    // comments the last row wins.
    val filtersByComment = existingFilters.associateBy { it["comment"] ?: "" }
    // New rules are placed before the first input rule that drops or rejects traffic.
    val firstBlockingRuleId = existingFilters.firstOrNull { row ->
        row["chain"].equals("input", ignoreCase = true) &&
            (row["action"].equals("drop", ignoreCase = true) ||
                row["action"].equals("reject", ignoreCase = true))
    }?.get(".id")

    // Example: a row commented Galnemex VPN L2TP: Allow input whose action is drop differs from
    // the desired accept. When attributesMatch reports that difference, the row is set to accept
    // in place. If no row has that comment, a new rule is added before the first input drop or
    // reject rule.
    for (rule in filterRules) {
        // Every rule map above has a comment, so the non-null assertion holds.
        val comment = rule["comment"]!!
        // Every rule is wanted with action accept; attributesMatch compares the current row
        // against this full set.
        val desired = rule.toMutableMap()
        desired["action"] = "accept"
        val current = filtersByComment[comment]
        if (current != null && attributesMatch(current, desired)) {
            continue
        }
        // A rule whose comment exists but whose attributes differ is updated in place; set
        // failures are ignored.
        if (current != null) {
            val rowId = current[".id"]
            if (rowId != null) {
                runCatching {
                    session.execute(
                        RouterOsApiSession.buildCommand(
                            "/ip/firewall/filter/set",
                            desired + mapOf(".id" to rowId)
                        )
                    )
                }
            }
            continue
        }
        // A failed add is ignored so the remaining rules and the NAT step still run.
        runCatching {
            // place-before is only added for new rules. The set path above sends desired without
            // it, so an updated rule keeps its position.
            val attrs = desired.toMutableMap()
            if (firstBlockingRuleId != null) {
                attrs["place-before"] = firstBlockingRuleId
            }
            val added = session.execute(RouterOsApiSession.buildCommand("/ip/firewall/filter/add", attrs))
            val row = added.firstOrNull()
            // The new id is read from either the id field or the return value of the add reply;
            // with neither, no move is attempted.
            val newId = if (row != null) row[".id"] ?: row["ret"] else null
            // The move to position 0 only runs when a blocking input rule exists, placing the rule
            // at the very top after place-before.
            if (newId != null && firstBlockingRuleId != null) {
                // A failed move leaves the rule where place-before put it, and the add still
                // counts as done.
                runCatching {
                    session.execute(
                        RouterOsApiSession.buildCommand(
                            "/ip/firewall/filter/move",
                            mapOf(".id" to newId, "destination" to "0")
                        )
                    )
                }
            }
        }
    }

    // The subnet masqueraded for the VPN. It is also part of desiredNat, so a rule with the NAT
    // comment but a different source is set to this subnet.
    val natSource = "10.99.0.0/24"
    val natComment = "Galnemex VPN L2TP: NAT masquerade"
    // As with the filters, a failed listing means the rule is added even if it already exists.
    val existingNat = runCatching {
        session.query("/ip/firewall/nat/print .proplist=.id,chain,comment,src-address,action")
    }.getOrElse { emptyList() }
    val natByComment = existingNat.associateBy { it["comment"] ?: "" }
    val desiredNat = mapOf(
        "chain" to "srcnat",
        "src-address" to natSource,
        "action" to "masquerade",
        "comment" to natComment
    )
    // The NAT rule is matched by its comment; a missing rule is added and moved to the top so it
    // takes effect before other srcnat rules.
    val currentNat = natByComment[natComment]
    if (currentNat == null) {
        runCatching {
            val added = session.execute(RouterOsApiSession.buildCommand("/ip/firewall/nat/add", desiredNat))
            val row = added.firstOrNull()
            val newId = if (row != null) row[".id"] ?: row["ret"] else null
            if (newId != null) {
                runCatching {
                    session.execute(
                        RouterOsApiSession.buildCommand(
                            "/ip/firewall/nat/move",
                            mapOf(".id" to newId, "destination" to "0")
                        )
                    )
                }
            }
        }
    } else if (!attributesMatch(currentNat, desiredNat)) {
        // Without a row id the differing rule is left as it is.
        val rowId = currentNat[".id"]
        if (rowId != null) {
            runCatching {
                session.execute(
                    RouterOsApiSession.buildCommand(
                        "/ip/firewall/nat/set",
                        desiredNat + mapOf(".id" to rowId)
                    )
                )
            }
        }
    }
    // Reaching this point reports success even if individual firewall or NAT commands failed,
    // since those failures are swallowed above.
    return OperationResult()
}
