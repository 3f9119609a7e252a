package games.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.games_v2.zzb;

/**
 * Binder stub registered under the IGamesClient descriptor.
 */
public abstract class GamesClientStub extends zzb implements ParcelableProvider {
    public GamesClientStub() {
        super("com.google.android.gms.games.internal.IGamesClient");
    }

    @Override
    protected final boolean zza(int code, Parcel data, Parcel reply, int flags) {
        // Only code 1001 is handled. Returning false leaves any other code to the caller's default
        // handling.
        if (code != 1001) return false;
        Parcelable result = getParcelable();
        reply.writeNoException();
        // Non-null marker followed by the parcelable itself.
        reply.writeInt(1);
        // The return-value flag, because this is a reply.
        result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        return true;
    }
}
