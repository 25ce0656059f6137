package app.network2

/**
 * The kind of a User Manager quantity: a size in bytes, a duration in seconds or a speed in bits
 * per second.
 */
enum class DeviceModel { SIZE, DURATION, SPEED }
