/*
 * Checks ApiCommands from both sides. buildCommand, buildTargetQuery and adjustRoutesMenu must
 * produce exact word lists, and validateCommand must accept every list those builders make plus a
 * few hand-written read-only forms. Anything else must fail with one fixed message. The menu
 * helper looks a menu up by key in ApiCommands.menus, so a key with no menu throws
 * NoSuchElementException instead of returning null.
 */
package app.router

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/** The diagnosis may send only the read-only commands ApiCommands builds. */
class ApiCommandsTest {

    private fun menu(key: String) = ApiCommands.menus.first { it.key == key }

    @Test
    fun commandsAreBuiltInAFixedWordOrder() {
        assertEquals(
            listOf("/queue/simple/print", "=count-only=", "?dynamic=false"),
            ApiCommands.buildCommand(menu("simple"), countOnly = true),
        )
        val interfaces = ApiCommands.buildCommand(menu("interfaces"))
        // Whole lists are compared, so the order matters: the path, then the menu's own proplist,
        // then the stats flag, then the dynamic filter.
        assertEquals(listOf("/interface/print", "=.proplist=" + menu("interfaces").proplist, "=stats=", "?dynamic=false"), interfaces)
        assertEquals("?target=10.0.0.5/32", ApiCommands.buildTargetQuery("10.0.0.5", false).last())
        // Firewall proplists never ask for tcp-options or realm; IPv4 chains leave out IPv6 fields.
        val filter = menu("filter").proplist.split(',')
        assertTrue("tcp-options" !in filter && "realm" !in filter && "hop-limit" !in filter)
        assertTrue("hop-limit" in menu("ipv6-filter").proplist.split(','))
        // RouterOS 6 routes leave out the v7-only fields.
        assertEquals(".id,dst-address,gateway,gateway-status,active,disabled,routing-mark,distance",
            ApiCommands.adjustRoutesMenu(menu("routes"), diagnostics.parseRouterVersion("6.49.10")).proplist)
    }

    @Test
    fun onlyBuiltReadOnlyCommandsPass() {
        // Every menu's own print and count pass; extended (single-row) menus have no count form.
        for (m in ApiCommands.menus) {
            ApiCommands.validateCommand(ApiCommands.buildCommand(m))
            if (!m.extended) ApiCommands.validateCommand(ApiCommands.buildCommand(m, countOnly = true))
        }
        ApiCommands.validateCommand(ApiCommands.buildTargetQuery("10.0.0.5", true))
        ApiCommands.validateCommand(listOf("/ip/firewall/filter/get", "=.id=*1F", "=value-name=disabled"))
        ApiCommands.validateCommand(listOf("/ip/pool/used/print", "=count-only=", "?pool=dhcp_pool1"))

        // Each list here is close to an accepted form: a remove and a reboot path, a print without
        // the built proplist, a count on a single-row menu, a target with three octets, a get of
        // another value name, and a pool name holding a newline.
        val rejected = listOf(
            listOf("/ip/firewall/filter/remove", "=.id=*1"),
            listOf("/system/reboot"),
            listOf("/interface/print"),
            ApiCommands.buildCommand(menu("resource"), countOnly = true),
            ApiCommands.buildTargetQuery("10.0.0", false),
            listOf("/ip/firewall/filter/get", "=.id=*1F", "=value-name=action"),
            listOf("/ip/pool/used/print", "=count-only=", "?pool=bad\npool"),
        )
        for (words in rejected) {
            // The words list is the assertion message, so a failure names the command that got
            // through.
            val e = assertThrows(words.toString(), IllegalArgumentException::class.java) { ApiCommands.validateCommand(words) }
            assertEquals("DIAGNOSIS_COMMAND_REJECTED", e.message)
        }
    }
}
