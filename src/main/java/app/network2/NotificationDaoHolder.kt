/*
 * Wraps a NotificationDao so it can be passed as one held value.
 */
package app.network2

import com.galnemex.mikrotik.data.db.NotificationDao

internal class NotificationDaoHolder(val dao: NotificationDao)
