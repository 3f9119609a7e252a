/*
 * Client stub whose getParcelable returns the zzaf value given at construction, every time it is
 * called.
 */
package games.client;

import com.google.android.gms.internal.games_v2.zzaf;

final class ResultStub extends AbstractGamesClient {
    final zzaf result;

    ResultStub(zzaf result) {
        this.result = result;
    }

    @Override
    public final zzaf getParcelable() {
        return this.result;
    }
}
