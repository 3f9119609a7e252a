package com.google.android.gms.internal.games_v2;

import android.os.Parcelable;

/**
 * Stand-in for a Play Games v2 internal (not served): the parcelable result that a games client
 * hands back for transaction 1001. The library makes it; its fields are its subclass's.
 */
public abstract class zzaf implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
