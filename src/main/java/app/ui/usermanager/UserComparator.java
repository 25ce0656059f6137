/*
 * Orders UserManagerUser entries by their last-seen value, which UsersViewModel.parseExpiryDate
 * turns into a Long or null. Kind 0 only groups entries by whether that value parses, and every
 * other kind sorts by the parsed time.
 */
package app.ui.usermanager;

import app.network2.UserManagerUser;
import kotlin.comparisons.ComparisonsKt;
import java.util.Comparator;

public final class UserComparator implements Comparator {
	public final int kind;
	public final UsersViewModel viewModel;

    public UserComparator(UsersViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final int compare(Object left, Object right) {
        switch (kind) {
            case 0: {
                String leftLastSeen = ((UserManagerUser) left).getLastSeen();
                UsersViewModel viewModel = this.viewModel;
                // Compares the two null checks as Booleans, where false sorts before true, so
                // users with a parsable value come first and two of the same group compare equal.
                return ComparisonsKt.compareValues(UsersViewModel.parseExpiryDate(viewModel, leftLastSeen) == null, UsersViewModel.parseExpiryDate(viewModel, ((UserManagerUser) right).getLastSeen()) == null);
            }
            default: {
                // Newest first; entries without a parsable date sort last
                Long minValue = Long.MIN_VALUE;
                String rightLastSeen = ((UserManagerUser) right).getLastSeen();
                UsersViewModel viewModel = this.viewModel;
                Long rightTime = UsersViewModel.parseExpiryDate(viewModel, rightLastSeen);
                Long rightValue = rightTime != null ? rightTime : minValue;
                Long leftTime = UsersViewModel.parseExpiryDate(viewModel, ((UserManagerUser) left).getLastSeen());
                // Right is passed first to compareValues, which reverses the order: left 2000 and
                // right 1000 give compareValues(1000, 2000) < 0, so left sorts ahead.
                return ComparisonsKt.compareValues(rightValue, leftTime != null ? leftTime : minValue);
            }
        }
    }
}
