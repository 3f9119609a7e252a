package games.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.games_v2.zzb;
import com.google.android.gms.internal.games_v2.zzc;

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
        int marker = zzc.zza;
        // Non-null marker followed by the parcelable itself.
        reply.writeInt(1);
        // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, because this is a reply.
        result.writeToParcel(reply, 1);
        return true;
    }
}
