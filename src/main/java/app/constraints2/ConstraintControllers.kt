package app.constraints2

import androidx.work.Logger
import androidx.work.impl.constraints.trackers.Trackers
import androidx.work.impl.model.WorkSpec
import app.flow.BatteryController
import app.flow.ConstraintController
import app.flow.NetworkController
import app.flow.TrackerController
import app.network2.DeviceCleanupTarget

// Also serves as a grouping of cleanup targets keyed by their kind.
class ConstraintControllers(val controllers: List<*>) : Grouping<Any?, Any?> {

    /**
     * Two entries share networkStateTracker with different second arguments, so both are kept as
     * separate controllers.
     */
    constructor(trackers: Trackers) : this(
        listOf(
            TrackerController(trackers.batteryChargingTracker, 0),
            TrackerController(trackers.batteryNotLowTracker),
            TrackerController(trackers.storageNotLowTracker, 4),
            TrackerController(trackers.networkStateTracker, 2),
            TrackerController(trackers.networkStateTracker, 3),
            NetworkController(trackers.networkStateTracker),
            BatteryController(trackers.networkStateTracker))
    )


    /**
     * Any target that is not a DeviceCleanupTarget throws ClassCastException.
     */
    override fun keyOf(target: Any?): Any? {
        return (target as DeviceCleanupTarget).kind
    }
    override fun sourceIterator(): Iterator<Any?> {
        return controllers.iterator()
    }

    fun areConstraintsMet(spec: WorkSpec): Boolean {
        val unmetControllers = ArrayList<ConstraintController<*>>()
        controllers.forEach { item ->
            @Suppress("UNCHECKED_CAST")
            val controller = item as ConstraintController<Any?>
            // A controller is collected only when it applies to spec and its tracker's current
            // state does not satisfy isMet.
            if (controller.appliesTo(spec) && !controller.isMet(controller.tracker.currentState)) {
                unmetControllers.add(controller)
            }
        }
        if (unmetControllers.isNotEmpty()) {
            Logger.get()
            // The formatted names are not used further.
            unmetControllers.joinToString(transform = TrackerNameMapper.SIMPLE_NAME_MAPPER)
        }
        // True only when no controller was collected; an empty controller list also gives true.
        return unmetControllers.isEmpty()
    }
}
