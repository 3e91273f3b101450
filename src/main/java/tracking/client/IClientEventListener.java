/*
 * Declares the calls a client makes to the tracker service, and a proxy that marshals each call
 * into a Parcel transaction on the remote binder. asInterface returns the in-process
 * implementation when one is registered under the descriptor, and otherwise wraps the binder in
 * the proxy. Each proxy method writes the interface token, then its arguments in a fixed order,
 * and sends a numbered transaction: 1 start, 2 register listener, 3 stop, 4 release, 5 list
 * trackers. Codes and argument order must match what the service reads.
 */
package tracking.client;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.samsung.android.service.health.tracking.data.TrackerUserProfile;

import java.util.List;

public interface IClientEventListener extends IInterface {
    void startTracking(String packageName, String trackerType, TrackerUserProfile profile) throws RemoteException;

    void registerServiceListener(String packageName, String trackerType, IServiceEventListener serviceEventListener) throws RemoteException;

    void stopTracking(String packageName, String trackerType) throws RemoteException;

    void releaseTracker(String packageName, String trackerType) throws RemoteException;

    List<String> getTrackers() throws RemoteException;

    // No transaction of this interface flushes, so a flush fails like a failed remote call.
    default void flush(String packageName, String trackerType) throws RemoteException { throw new RemoteException("flush is not supported"); }

    public abstract static class ClientEventListenerStub extends Binder implements IClientEventListener {
        /**
         * Written as the interface token on every call and used for the local lookup, so it must
         * equal the service's descriptor.
         */
        private static final String DESCRIPTOR = "com.samsung.android.service.health.tracking.IClientEventListener";

        /**
         * A null binder gives null. queryLocalInterface is non-null only when an object in this
         * process attached this descriptor, and then calls skip parceling.
         */
        public static IClientEventListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                return (IClientEventListener) (iin != null && iin instanceof IClientEventListener ? (IClientEventListener) iin : new ClientEventListenerProxy(obj));
            }
        }

        public static class ClientEventListenerProxy implements IClientEventListener {
            /**
             * The binder through which every proxy call is sent, also returned by asBinder.
             */
            public IBinder remote;

            public ClientEventListenerProxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public void startTracking(String packageName, String trackerType, TrackerUserProfile userProfile) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(ClientEventListenerStub.DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeString(trackerType);
                    // A presence flag of 1 or 0 precedes the profile so the receiver knows whether
                    // a profile follows; for null, only the 0 is written.
                    if (userProfile != null) {
                        _data.writeInt(1);
                        userProfile.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    // Flags 0 makes the call synchronous. readException then rethrows any
                    // exception the service wrote into the reply.
                    this.remote.transact(1, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void registerServiceListener(String packageName, String trackerType, IServiceEventListener serviceEventListener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(ClientEventListenerStub.DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeString(trackerType);
                    // Sends the listener's binder so the service can call back into it, or a null
                    // binder when no listener is given.
                    _data.writeStrongBinder(serviceEventListener != null ? serviceEventListener.asBinder() : null);
                    this.remote.transact(2, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void stopTracking(String packageName, String trackerType) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(ClientEventListenerStub.DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeString(trackerType);
                    this.remote.transact(3, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void releaseTracker(String packageName, String trackerType) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(ClientEventListenerStub.DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeString(trackerType);
                    this.remote.transact(4, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public List<String> getTrackers() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                List _result;
                try {
                    // Only the token is sent; this call has no arguments.
                    _data.writeInterfaceToken(ClientEventListenerStub.DESCRIPTOR);
                    this.remote.transact(5, _data, _reply, 0);
                    _reply.readException();
                    // Reads the string list the service wrote after its no-exception marker; a
                    // null list on the service side comes back as null.
                    _result = _reply.createStringArrayList();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }
        }
    }
}
