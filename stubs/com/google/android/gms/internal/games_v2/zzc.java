package com.google.android.gms.internal.games_v2;

/**
 * Stand-in for a Play Games v2 internal (not served): the parcel helper, of which only its marker
 * is read, the int written before a parcelable that is present.
 */
public final class zzc {
    public static final int zza = 1;

    private zzc() {}
}
