package app.ui.usermanager

// A utility class that acts as a listener for config field updates.
// Receives a new value and passes an updated copy of the CustomerForm object on.

class ConfigFieldUpdater(
    val onUpdate: (CustomerForm) -> Unit,  // Callback to pass back the updated CustomerForm
    val config: CustomerForm,     // The original config object (to copy from)
    val fieldIndex: Int           // Index identifying which field to update
) : (String) -> Unit {

    /**
     * Any fieldIndex outside 0 to 3, including negative values, updates address, so a mistyped
     * index silently overwrites the address instead of failing.
     */
    override fun invoke(newValue: String) {
        // Each call copies the config captured at construction, so two updates through different
        // updaters built from the same config each drop the other's change.
        when (fieldIndex) {
            0 -> onUpdate.invoke(config.copy(id = newValue))
            1 -> onUpdate.invoke(config.copy(name = newValue))
            2 -> onUpdate.invoke(config.copy(email = newValue))
            3 -> onUpdate.invoke(config.copy(phone = newValue))
            else -> onUpdate.invoke(config.copy(address = newValue))
        }
    }
}
