package app.network2

suspend fun removeRules(kind: Int, client: DiscoveryUseCase, ruleId: String) {
    // Scheduler cleanup failures are ignored; the rule itself is removed either way.
    if (kind == 0) {
        // Scheduler removal runs first and any failure is swallowed, so the rule is still sent for
        // removal.
        runCatching {
            MikrotikBindingService(client.api).removePhoneSchedulers(ruleId)
        }
        client.sendRule(path = "/ip/firewall/filter", id = ruleId)
    } else {
        runCatching {
            MikrotikBindingService(client.api).removeAssistSchedulers(ruleId)
        }
        client.sendRule(path = "/ip/hotspot/ip-binding", id = ruleId)
    }

}
