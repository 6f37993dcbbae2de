/*
 * Client-side helpers for calling a remote binder. pa() starts a request parcel with the stored
 * interface descriptor. h, i or j then send that parcel through transact and recycle it in a
 * finally block. h hands the reply back for the caller to read and recycle, i checks the reply for
 * a remote exception and then recycles it, and j makes a one-way call that has no reply.
 */
package com.google.android.gms.internal.base;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 处理IBinder的事务序列。
 */
public class zaa implements IInterface {
    private final IBinder zaa;
    private final String zab;

    /**
     * 发送请求并返回回复的{@link Parcel}，由调用方负责回收。
     */
    protected final Parcel h(int code, Parcel parcel) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            zaa.transact(code, parcel, obtain, 0);
            // readException rethrows an exception the remote side wrote into the reply before the
            // reply is returned.
            obtain.readException();
            return obtain;
        } catch (RuntimeException e) {
            // The caller never receives the reply on this path, so it is recycled here before the
            // exception is rethrown.
            obtain.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }

    /**
     * 同步事务，完成后回收请求与回复。
     */
    protected final void i(int code, Parcel parcel) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            zaa.transact(code, parcel, obtain, 0);
            obtain.readException();
        } finally {
            parcel.recycle();
            obtain.recycle();
        }
    }

    /**
     * 单向事务，不等待回复。
     */
    protected final void j(int code, Parcel parcel) throws RemoteException {
        try {
            // Flag 1 is IBinder.FLAG_ONEWAY, so no reply parcel is passed and the call does not
            // wait for the remote side.
            zaa.transact(code, parcel, null, 1);
        } finally {
            parcel.recycle();
        }
    }

    /**
     * 为interface token创建一个{@link Parcel} 用于启动service事务。
     *
     * @return {@link Parcel}
     */
    protected final Parcel pa() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.zab);
        return obtain;
    }

    /**
     * @param binder     {@link IBinder}
     * @param descriptor Interface Token.
     */
    protected zaa(IBinder binder, String descriptor) {
        this.zaa = binder;
        this.zab = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return zaa;
    }
}
