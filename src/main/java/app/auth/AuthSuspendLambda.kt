package app.auth

import y8.n_2

/**
 * Selects one token-store step by index; any index other than 0, 1 or 2 behaves like 1.
 */
internal suspend fun TokenRefreshInterceptor.runAuthStep(caseIndex: Int): Any? {
        return when (caseIndex) {
            0 -> tokenStore.migrateLegacyRouters()
            1 -> n_2.o(tokenStore.routerListFlow)
            2 -> n_2.o(tokenStore.routerTokenFlow)
            else -> n_2.o(tokenStore.routerListFlow)
        }
    }
