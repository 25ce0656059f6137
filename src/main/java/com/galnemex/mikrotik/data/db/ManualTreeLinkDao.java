/*
 * Declares storage for manually set tree links for each router. getLinksForRouter is an observed
 * Flow, while insertLink, deleteLink and clearAllForRouter are suspending calls. deleteLink
 * identifies one link by the router, parent and child ids together.
 */
package com.galnemex.mikrotik.data.db;

import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * DAO for manual tree links.
 */
public interface ManualTreeLinkDao {
    Flow<List<ManualTreeLinkEntry>> getLinksForRouter(String routerId);

    Object insertLink(ManualTreeLinkEntry link, Continuation<? super Unit> continuation);

    Object deleteLink(String routerId, String parentId, String childId, Continuation<? super Unit> continuation);

    Object clearAllForRouter(String routerId, Continuation<? super Unit> continuation);
}
