/*
 * Wraps an IBinder for hand-written service proxies. A call first obtains a data parcel that
 * already carries the interface token, writes its arguments, then passes the parcel to one
 * transact helper, which always recycles it. transactAndReadException returns the reply, which the
 * caller must read and recycle; transactOneway recycles both parcels itself.
 */
package app.location.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteServiceProxy implements IInterface {
    private final IBinder binder;
    private final String interfaceDescriptor;

    public RemoteServiceProxy(IBinder iBinder, String interfaceDescriptor) {
        this.binder = iBinder;
        this.interfaceDescriptor = interfaceDescriptor;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    public final Parcel createInterfaceParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(this.interfaceDescriptor);
        return parcel;
    }

    public final Parcel transactAndReadException(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.binder.transact(code, data, reply, 0);
            // readException rethrows an exception the remote side wrote into the reply.
            reply.readException();
            return reply;
        }
        catch(RuntimeException e) {
            // The reply is recycled on a RuntimeException because the caller never receives it.
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    public final void transactOneway(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.binder.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
