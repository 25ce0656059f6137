/*
 * Rebuilds saved state from a Parcel, and any kind other than 0 or 1 builds DeviceQuota. Both
 * createFromParcel forms take the same branches, the one-argument form passing a null class
 * loader.
 */
package app.state.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import savedstate.AccessPointsScreenKt;
import savedstate.DeviceQuota;

/**
 * {@link Parcelable.ClassLoaderCreator} shared by three saved-state types;
 * {@code kind} selects which one is created.
 */
public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {

    public final int kind;

    public SavedStateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        switch (kind) {
            case 0:
                // Kind 0 carries no data of its own: it reads one parcelable that must be null and
                // returns the shared EMPTY_STATE, so no new object is made.
                if (in.readParcelable(null) != null)
                    throw new IllegalStateException("superState must be null");
                return CardData.EMPTY_STATE;
            case 1:
                return new AccessPointsScreenKt(in, null);
            default:
                return new DeviceQuota(in, null);
        }
    }

    @Override
    public Object createFromParcel(Parcel in, ClassLoader loader) {
        switch (kind) {
            case 0:
                if (in.readParcelable(loader) != null)
                    throw new IllegalStateException("superState must be null");
                return CardData.EMPTY_STATE;
            case 1:
                return new AccessPointsScreenKt(in, loader);
            default:
                return new DeviceQuota(in, loader);
        }
    }

    @Override
    public Object[] newArray(int size) {
        // The array type must match the branch createFromParcel takes for the same kind.
        switch (kind) {
            case 0:
                return new CardData[size];
            case 1:
                return new AccessPointsScreenKt[size];
            default:
                return new DeviceQuota[size];
        }
    }
}
