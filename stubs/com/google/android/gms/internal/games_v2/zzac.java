package com.google.android.gms.internal.games_v2;

/**
 * Stand-in for a Play Games v2 internal (not served): a factory whose zza() makes a new operation.
 */
public abstract class zzac {
    public abstract zzab zza();
}
