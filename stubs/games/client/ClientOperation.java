package games.client;

import com.google.android.gms.internal.games_v2.zzab;

/**
 * Stand-in for a Play Games v2 internal (not served): one operation bound to a games client, as
 * ClientFactory makes them.
 */
final class ClientOperation extends zzab {
    final GamesClientImpl client;

    ClientOperation(GamesClientImpl client) {
        this.client = client;
    }
}
