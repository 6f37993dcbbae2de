/*
 * Server-side stub: the constructor registers this binder under the descriptor, and onTransact
 * routes incoming calls to b. Codes above 16777215 (0xFFFFFF, IBinder.LAST_CALL_TRANSACTION) go
 * first to the framework handler. Codes in the user range must carry a matching interface token,
 * or enforceInterface throws before b runs.
 */
package com.google.android.gms.internal.base;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 服务端存根实现。封装IBinder事务序列。
 */
public class zab extends Binder implements IInterface {


    /**
     * 服务端存根构造函数。
     * @param descriptor Interface Token。
     */
    protected zab(String descriptor){
        super();
        attachInterface(this, descriptor);
    }

    /**
     * 校验接口标识后分发事务。
     */
    @Override
    public final boolean onTransact(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        if (code > 16777215) {
            if (super.onTransact(code, parcel, reply, flags)) {
                return true;
            }
        } else {
            parcel.enforceInterface(getInterfaceDescriptor());
        }
        return b(code, parcel, reply, flags);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    /**
     * 分发标准Binder事务。
     */
    protected boolean b(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        // Subclasses override b with their dispatch; this base version throws a
        // NullPointerException.
        throw null;
    }
}
