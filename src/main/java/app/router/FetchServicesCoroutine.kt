package app.router

/** Reads the hotspot profiles with their RADIUS flag. */
internal suspend fun RouterMetricsProbe.fetchHotspotProfiles() :Any? {
    // Only the id, name and RADIUS flag are requested, which keeps the reply small.
    return commandExecutor.execute(listOf("/ip/hotspot/profile/print", "=.proplist=.id,name,use-radius"))
}

/** Reads the RADIUS server entries with the services they serve. */
internal suspend fun RouterMetricsProbe.fetchRadiusServices() :Any? {
    // The service and disabled fields are what decide which servers serve the hotspot.
    return commandExecutor.execute(listOf("/radius/print", "=.proplist=.id,service,disabled"))
}
