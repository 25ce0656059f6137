/*
 * Wraps one of three device-list loads as a suspend function value that takes a CoroutineScope,
 * with kind choosing the load. Each branch runs its blocking load on Dispatchers.IO and casts the
 * output to List<*>. runCatching turns any thrown exception, including a failed cast or
 * cancellation, into a failure Result instead of letting it propagate.
 */
package app.network2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadListLambda(
        val owner: IpAddressParser,
        val name: String,
        val kind: Int,
    ) : suspend (CoroutineScope) -> Result<List<*>> {
        override suspend fun invoke(scope: CoroutineScope): Result<List<*>> =
            when (kind) {
                // Kinds 0 and 1 build a fresh AccessPointDeviceLoader from owner and name and call
                // loadArp or loadDhcp on it.
                0 ->
                    runCatching {
                        withContext(Dispatchers.IO) {
                            AccessPointDeviceLoader(
                                owner,
                                name,
                            ).loadArp()
                        } as List<*>
                    }
                1 ->
                    runCatching {
                        withContext(Dispatchers.IO) {
                            AccessPointDeviceLoader(
                                owner,
                                name,
                            ).loadDhcp()
                        } as List<*>
                    }
                else ->
                    runCatching {
                        // Any other kind, including negative ones, reaches bridgeHostDevices,
                        // which ignores name.
                        withContext(Dispatchers.IO) {
                            MikroTikTaskCoroutine(
                                owner,
                            ).bridgeHostDevices()
                        } as List<*>
                    }
            }
    }
