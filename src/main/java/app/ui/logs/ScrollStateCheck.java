package app.ui.logs;

import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.foundation.lazy.LazyListState;

import kotlin.jvm.functions.Function0;
import kotlin.collections.CollectionsKt;

/**
 * Scroll-derived values for the logs list, chosen by variant; each call reads the current list
 * state.
 */
public final class ScrollStateCheck implements Function0 {
	public final int variant;
	public final LazyListState listState;

	public ScrollStateCheck(LazyListState lazyListState, int n) {
		this.variant = n;
		this.listState = lazyListState;
	}

	@Override
	public final Object invoke() {
		switch (this.variant) {
			case 0:
				// True once the first visible item index is above 3, that is from the fifth item
				// on.
				return this.listState.getFirstVisibleItemIndex() > 3;
			case 1: {
				// True when the list is empty or its last visible item is within two of the end.
				LazyListState lazyListState = this.listState;
				LazyListItemInfo info = CollectionsKt.lastOrNull(lazyListState.getLayoutInfo().getVisibleItemsInfo());
				boolean nearEnd = false;
				int index = info != null ? info.getIndex() : 0;
				int totalItemsCount = lazyListState.getLayoutInfo().getTotalItemsCount();
				if (totalItemsCount != 0) {
					// With 10 items the threshold is 8, so a last visible index of 8 or 9 counts
					// as near the end.
					totalItemsCount -= 2;
					if (index >= totalItemsCount) {
						nearEnd = true;
					}
				} else {
					nearEnd = true;
				}
				return nearEnd;
			}
			default: {
				// One-based position, taken from the item at the end once the list is scrolled fully down.
				LazyListState lazyListState = this.listState;
				int n;
				// Only a list scrolled to its end that can also scroll back reads the last visible
				// item; otherwise the first visible index is used.
				if (lazyListState.getCanScrollBackward() && !lazyListState.getCanScrollForward()) {
					LazyListItemInfo info = CollectionsKt.lastOrNull(lazyListState.getLayoutInfo().getVisibleItemsInfo());
					if (info != null) {
						n = info.getIndex();
					} else {
						n = lazyListState.getFirstVisibleItemIndex();
					}
				} else {
					n = lazyListState.getFirstVisibleItemIndex();
				}
				n++;
				return n;
			}
		}
	}
}
