package com.galnemex.mikrotik.data.db;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * DAO for manual tree links.
 */
public interface ManualTreeLinkDao {
    Flow getLinksForRouter(String routerId);

    Object insertLink(ManualTreeLinkEntry link, Continuation continuation);

    /**
     * A link is identified by router, parent and child together; there is no single id.
     */
    Object deleteLink(String routerId, String parentId, String childId, Continuation continuation);

    /**
     * Removes every manual link stored for the router.
     */
    Object clearAllForRouter(String routerId, Continuation continuation);
}
