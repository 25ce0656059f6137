/*
 * Immutable triple of counts named users, enabled and disabled; equality checks all three, and
 * nothing here requires enabled plus disabled to equal users.
 */
package app.network2;

import app.compose.helpers.ComposeHelpers;
import app.navigation.UiHelpers;

public final class UserStatusCounts2
{
    public final int users;
    public final int enabled;
    public final int disabled;
    
    public UserStatusCounts2(final int users, final int enabled, final int disabled) {
        this.users = users;
        this.enabled = enabled;
        this.disabled = disabled;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UserStatusCounts2)) {
            return false;
        }
        final UserStatusCounts2 userStatusCounts2 = (UserStatusCounts2)o;
        return this.users == userStatusCounts2.users && this.enabled == userStatusCounts2.enabled && this.disabled == userStatusCounts2.disabled;
    }
    
    @Override
    public final int hashCode() {
        // Folds users and then enabled through ComposeHelpers.combineIntHash and adds the disabled
        // hash, which are the same fields equals compares.
        return Integer.hashCode(this.disabled) + ComposeHelpers.combineIntHash(this.enabled, Integer.hashCode(this.users) * 31, 31);
    }
    
    @Override
    public final String toString() {
        // The text starts with "UserStatusCounts(users=", so it leaves out the 2 in the class
        // name.
        return UiHelpers.buildLabelBuilder("UserStatusCounts(users=", this.users, ", enabled=", ", disabled=", this.enabled).append(this.disabled).append(")").toString();
    }
}
