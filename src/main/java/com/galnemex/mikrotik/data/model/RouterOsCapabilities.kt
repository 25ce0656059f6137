/*
 * Decides which generation- or package-dependent features a router offers, giving supported,
 * unsupported or unknown. resolve parses the reported version string and records whether the User
 * Manager package is known to be installed. support then sends each capability to a generation
 * check, a package check or both combined. isSupported and isPotentiallySupported reduce that
 * answer to a boolean.
 */
package com.galnemex.mikrotik.data.model

data class RouterOsCapabilities(
    val version: RouterOsVersion,
    val userManagerPackageInstalled: Boolean? = null
) {
    val family: RouterOsFamily get() = version.family

    val isV6: Boolean get() = family == RouterOsFamily.V6
    val isV7: Boolean get() = family == RouterOsFamily.V7

    /**
     * Legacy items and the v7 upgrade need V6, modern items need V7, and User Manager items also
     * need the package. The when must cover every enum value, so a new capability will not compile
     * until it is mapped here.
     */
    fun support(capability: RouterCapability): RouterCapabilitySupport = when (capability) {
        RouterCapability.LEGACY_EXTRA_SETTINGS,
        RouterCapability.LEGACY_STATISTICS,
        RouterCapability.ROUTER_OS_V7_UPGRADE -> generationSupport(RouterOsFamily.V6)

        RouterCapability.MODERN_EXTRA_SETTINGS,
        RouterCapability.MODERN_STATISTICS -> generationSupport(RouterOsFamily.V7)

        RouterCapability.LEGACY_USER_MANAGER -> generationAndPackageSupport(RouterOsFamily.V6)
        RouterCapability.MODERN_USER_MANAGER -> generationAndPackageSupport(RouterOsFamily.V7)
        RouterCapability.USER_MANAGER_PACKAGE -> packageSupport()
    }

    fun isSupported(capability: RouterCapability): Boolean =
        support(capability) == RouterCapabilitySupport.SUPPORTED

    /**
     * True for both SUPPORTED and UNKNOWN, so this only rules out capabilities that are known to
     * be absent.
     */
    fun isPotentiallySupported(capability: RouterCapability): Boolean =
        support(capability) != RouterCapabilitySupport.UNSUPPORTED

    /**
     * An UNKNOWN family gives UNKNOWN for either required generation, while a known but different
     * family gives UNSUPPORTED.
     */
    private fun generationSupport(required: RouterOsFamily): RouterCapabilitySupport = when {
        family == required -> RouterCapabilitySupport.SUPPORTED
        family == RouterOsFamily.UNKNOWN -> RouterCapabilitySupport.UNKNOWN
        else -> RouterCapabilitySupport.UNSUPPORTED
    }

    private fun packageSupport(): RouterCapabilitySupport = when (userManagerPackageInstalled) {
        true -> RouterCapabilitySupport.SUPPORTED
        false -> RouterCapabilitySupport.UNSUPPORTED
        null -> RouterCapabilitySupport.UNKNOWN
    }

    /**
     * UNSUPPORTED from either check wins first, and SUPPORTED needs both checks to agree. Example:
     * family V7 with the package unknown gives UNKNOWN for MODERN_USER_MANAGER and UNSUPPORTED for
     * LEGACY_USER_MANAGER.
     */
    private fun generationAndPackageSupport(required: RouterOsFamily): RouterCapabilitySupport {
        val generation = generationSupport(required)
        if (generation == RouterCapabilitySupport.UNSUPPORTED) return generation
        val packageSupport = packageSupport()
        if (packageSupport == RouterCapabilitySupport.UNSUPPORTED) return packageSupport
        return if (generation == RouterCapabilitySupport.SUPPORTED &&
            packageSupport == RouterCapabilitySupport.SUPPORTED
        ) {
            RouterCapabilitySupport.SUPPORTED
        } else {
            RouterCapabilitySupport.UNKNOWN
        }
    }

    companion object {
        fun resolve(
            resourceVersion: String?,
            userManagerPackageInstalled: Boolean? = null
        ): RouterOsCapabilities {
            return RouterOsCapabilities(
                version = RouterOsVersion.parse(resourceVersion),
                userManagerPackageInstalled = userManagerPackageInstalled
            )
        }
    }
}

/** RouterOS generation, from the major version. */
enum class RouterOsFamily { V6, V7, UNKNOWN }

/** Features whose availability depends on the RouterOS generation or the User Manager package. */
enum class RouterCapability {
    LEGACY_EXTRA_SETTINGS,
    MODERN_EXTRA_SETTINGS,
    LEGACY_STATISTICS,
    MODERN_STATISTICS,
    LEGACY_USER_MANAGER,
    MODERN_USER_MANAGER,
    USER_MANAGER_PACKAGE,
    ROUTER_OS_V7_UPGRADE,
}

enum class RouterCapabilitySupport { SUPPORTED, UNSUPPORTED, UNKNOWN }
