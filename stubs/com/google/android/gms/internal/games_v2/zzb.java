package com.google.android.gms.internal.games_v2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for a Play Games v2 internal (not served): the binder base of the games stubs. It is
 * attached under the given descriptor and hands each transaction to zza; a code that zza leaves
 * goes to Binder's own handling.
 */
public abstract class zzb extends Binder implements IInterface {
    protected zzb(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return zza(code, data, reply, flags) || super.onTransact(code, data, reply, flags);
    }

    protected boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return false;
    }
}
