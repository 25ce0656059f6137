/*
 * Sends one router print command, picked by variant, through
 * RogueDhcpDiagnosisService.sendCommand, and hands back its reply as a one-argument suspend
 * function. State label 0 sends the command, label 1 returns the value the command resumes with,
 * and any other label throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.router

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

// Runs one of the router print queries of the rogue DHCP diagnosis, chosen by variant.
class RouterPrintLambda(
    val session: RogueDhcpDiagnosisService,
    completion: Continuation<Any?>?,
    val variant: Int
) : SuspendLambda(1, completion), Function1<Continuation<Any?>, Any?> {

    var label = 0

    override fun create(completion: Continuation<*>): Continuation<Unit> {
        // Builds a fresh instance with the same session and variant, so each invoke starts from
        // label 0.
        return RouterPrintLambda(session, completion as Continuation<Any?>, variant) as Continuation<Unit>
    }

    override fun invoke(completion: Continuation<Any?>): Any? {
        return (create(completion) as RouterPrintLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.throwOnFailure()
                // Set before sending, so a resume after suspension takes the label 1 branch
                // instead of sending again.
                label = 1
                // Variants 0 to 8 map to fixed menu paths, and any other value, negative ones
                // included, prints the DHCP server list. The second argument names the fields to
                // fetch, separated by commas.
                return when (variant) {
                    0 -> session.sendCommand("/ip/dhcp-server/alert/print", ".id,interface,valid-server,unknown-server,alert-timeout,on-alert,disabled", this)
                    1 -> session.sendCommand("/ip/arp/print", ".id,address,mac-address,interface,complete,invalid,disabled", this)
                    2 -> session.sendCommand("/interface/bridge/print", ".id,name,disabled,running,dhcp-snooping", this)
                    3 -> session.sendCommand("/ip/dhcp-client/print", ".id,interface,status,disabled", this)
                    4 -> session.sendCommand("/interface/bridge/filter/print", ".id,chain,action,src-mac-address,mac-protocol,ip-protocol,src-port,dst-port,in-interface,comment,disabled,packets,bytes", this)
                    5 -> session.sendCommand("/interface/bridge/host/print", ".id,mac-address,on-interface,bridge,local,external-fdb", this)
                    6 -> session.sendCommand("/interface/print", ".id,name,type,mac-address,disabled,running", this)
                    7 -> session.sendCommand("/log/print", ".id,time,topics,message", this)
                    8 -> session.sendCommand("/system/resource/print", ".id,version", this)
                    else -> session.sendCommand("/ip/dhcp-server/print", ".id,name,interface,disabled", this)
                }
            }
            1 -> {
                result.throwOnFailure()
                // Returns the reply the command resumed with; a failure was already rethrown on
                // the line above.
                return result.getOrNull()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
