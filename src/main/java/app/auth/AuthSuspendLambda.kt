/*
 * Picks one tokenStore call by index: 0 runs migrateLegacyRouters, 2 awaits the first accessToken,
 * and any other index awaits the first routerList.
 */
package app.auth

import kotlinx.coroutines.flow.first

internal suspend fun TokenRefreshInterceptor.runAuthStep(caseIndex: Int): Any? {
        return when (caseIndex) {
            0 -> tokenStore.migrateLegacyRouters()
            1 -> tokenStore.routerList.first()
            2 -> tokenStore.accessToken.first()
            else -> tokenStore.routerList.first()
        }
    }
