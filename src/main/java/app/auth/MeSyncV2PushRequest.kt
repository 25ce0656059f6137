/*
 * A serializable push payload: an operation id, a base revision and a list of sync operations.
 */
package app.auth

import kotlinx.serialization.Serializable

@Serializable
public data class MeSyncV2PushRequest(
   public val operationId: String,
   public val baseRevision: Long,
   public final val operations: List<MeSyncV2Operation>
)
