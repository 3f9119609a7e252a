/*
 * Factory whose zza method returns a new ClientOperation wrapping the same GamesClientImpl on
 * every call.
 */
package games.client;

import com.google.android.gms.internal.games_v2.zzab;
import com.google.android.gms.internal.games_v2.zzac;

import java.util.Objects;

final class ClientFactory extends zzac {
    final GamesClientImpl client;

    ClientFactory(GamesClientImpl client) {
        super();
        // Rejects a null client at construction.
        this.client = Objects.requireNonNull(client);
    }

    @Override
    public final zzab zza() {
        return new ClientOperation(client);
    }
}
