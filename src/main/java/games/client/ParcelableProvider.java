/*
 * Interface supplying the zzaf value that GamesClientStub writes into a reply.
 */
package games.client;

import android.os.IInterface;

import com.google.android.gms.internal.games_v2.zzaf;

public interface ParcelableProvider extends IInterface {
    zzaf getParcelable();
}
