/*
 * Thrown as an IllegalStateException with the message "PROFILE_IN_USE", carrying a profile id and
 * a usage count.
 */
package app.network2;

public final class ProfileInUseException extends IllegalStateException
{
    public final int profileId;
    public final int usageCount;
    
    public ProfileInUseException(final int profileId, final int usageCount) {
        super("PROFILE_IN_USE");
        this.profileId = profileId;
        this.usageCount = usageCount;
    }
}
