/*
 * Orders SimpleQueue entries by the value the view model's parseBitrate returns for the part of
 * each max limit before the slash. The variant only decides which operand goes first.
 */
package app.ui.queue;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

import app.network2.SimpleQueue;

// variant 0 sorts ascending, any other variant descending
public final class QueueSortComparator implements Comparator {
    public final int variant;
    public final QueueViewModel viewModel;

    public QueueSortComparator(QueueViewModel queueViewModel, int variant) {
        this.variant = variant;
        this.viewModel = queueViewModel;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                SimpleQueue first = (SimpleQueue) obj;
                SimpleQueue second = (SimpleQueue) obj2;
                QueueViewModel queueViewModel = this.viewModel;
                // Example: if the first entry parses to 10 and the second to 20, this returns -1,
                // while the default branch returns 1 for the same pair.
                return Intrinsics.compare(queueViewModel.parseBitrate(SimpleQueue.Companion.splitOnSlash(first.getMaxLimit()).getFirst()), queueViewModel.parseBitrate(SimpleQueue.Companion.splitOnSlash(second.getMaxLimit()).getFirst()));
            }
            default: {
                SimpleQueue second = (SimpleQueue) obj2;
                SimpleQueue first = (SimpleQueue) obj;
                QueueViewModel queueViewModel = this.viewModel;
                // The operands are swapped; equal parsed values still give 0 in both variants.
                return Intrinsics.compare(queueViewModel.parseBitrate(SimpleQueue.Companion.splitOnSlash(second.getMaxLimit()).getFirst()), queueViewModel.parseBitrate(SimpleQueue.Companion.splitOnSlash(first.getMaxLimit()).getFirst()));
            }
        }
    }
}
