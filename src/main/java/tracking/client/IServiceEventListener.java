/*
 * Receives callbacks from the tracker service over binder. Code 1 carries a parcelled list of
 * service data points, which DataPointConverter converts using the target's trackerType before
 * passing them to its listener. Code 2 carries an integer error code that is turned into a
 * TrackerError. Both cases cast this to ServiceEventListenerImpl, so the stub works only as that
 * subclass, which supplies tag, trackerType and listener.
 */
package tracking.client;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import com.samsung.android.service.health.tracking.HealthTracker;
import com.samsung.android.service.health.tracking.data.DataPoint;
import com.samsung.android.service.health.tracking.data.ServiceDataPoint;

import java.util.ArrayList;
import java.util.List;

public interface IServiceEventListener extends IInterface {
    public abstract static class ServiceEventListenerStub extends Binder implements tracking.client.IServiceEventListener {
        private static final java.lang.String DESCRIPTOR = "com.samsung.android.service.health.tracking.IServiceEventListener";

        public ServiceEventListenerStub() {
            // Registers this object under the descriptor so an in-process queryLocalInterface
            // finds it directly.
            this.attachInterface(this, DESCRIPTOR);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
                case 1:
                    // Checks the token the caller wrote; a mismatch throws SecurityException
                    // before any data is read.
                    data.enforceInterface("com.samsung.android.service.health.tracking.IServiceEventListener");
                    ArrayList<ServiceDataPoint> serviceDataPoints = data.createTypedArrayList(ServiceDataPoint.CREATOR);
                    ServiceEventListenerImpl target = (ServiceEventListenerImpl) this;
                    Log.i(target.tag, "Data received from Tracker Service and sending data " + serviceDataPoints + " to client");
                    // If trackerType is not a name the converter knows, dataPoints is null and
                    // that null is what the listener receives.
                    List<DataPoint> dataPoints = DataPointConverter.convertDataPoints(serviceDataPoints, target.trackerType);
                    // Without a listener the data is dropped, but the reply is still written so
                    // the caller sees success.
                    if (target.listener != null) {
                        target.listener.onDataReceived(dataPoints);
                    }

                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface("com.samsung.android.service.health.tracking.IServiceEventListener");
                    int error = data.readInt();
                    ServiceEventListenerImpl target2 = (ServiceEventListenerImpl) this;
                    Log.i(target2.tag, "Exception occurred: " + error);
                    if (target2.listener != null) {
                        // 0 is reported as a permission error, any other code as a policy error
                        HealthTracker.TrackerError trackerError = HealthTracker.TrackerError.PERMISSION_ERROR;
                        if (error == 0) {
                            target2.listener.onError(trackerError);
                        } else {
                            target2.listener.onError(HealthTracker.TrackerError.SDK_POLICY_ERROR);
                        }
                    }

                    reply.writeNoException();
                    return true;
                // Answers descriptor queries from the binder framework.
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString("com.samsung.android.service.health.tracking.IServiceEventListener");
                    return true;
                default:
                    // Unhandled codes go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
