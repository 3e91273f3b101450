/*
 * Binds to the health platform's tracker service and reports the outcome through a static
 * ConnectionListener. connect runs bindService on a worker thread and waits up to 20 seconds; a
 * false result, an exception or a timeout unbinds and reports failure. Once bound,
 * onServiceConnected stores an IClientEventListener in trackerService for making calls, and
 * onServiceDisconnected clears it. listener must be set before connect, because the connection
 * callbacks and connect's failure path use it without a null check.
 */
package tracking.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.samsung.android.service.health.tracking.ConnectionListener;
import com.samsung.android.service.health.tracking.HealthTrackerException;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class ServiceConnector {
    /**
     * Static and shared by every instance; assigned by callers rather than here.
     */
    public static ConnectionListener listener;
    public static ServiceConnector instance;
    /**
     * Null until onServiceConnected runs, and set back to null when the service disconnects.
     */
    public IClientEventListener trackerService;
    public String appId;
    public Context context;

    public final ServiceConnection serviceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder service) {
            Log.i("a.a.a.a.a.a.b", "Tracker Service Connected with appID: " + ServiceConnector.this.appId);
            ServiceConnector.this.trackerService = IClientEventListener.ClientEventListenerStub.asInterface(service);
            ServiceConnector.listener.onConnectionSuccess();
        }

        public void onServiceDisconnected(ComponentName className) {
            Log.i("a.a.a.a.a.a.b", "Tracker Service Disconnected");
            // Only the reference is cleared here; the listener is not notified.
            ServiceConnector.this.trackerService = null;
        }

        public void onBindingDied(ComponentName name) {
            Log.i("a.a.a.a.a.a.b", "Tracker Service onBindingDied");
            ServiceConnector.listener.onConnectionFailed(new HealthTrackerException("Service Binding is dead"));
        }

        public void onNullBinding(ComponentName name) {
            Log.i("a.a.a.a.a.a.b", "Tracker Service onNullBinding");
            ServiceConnector.listener.onConnectionFailed(new HealthTrackerException("Service Binding has returned null"));
        }
    };

    /**
     * Returns bindService's boolean, boxed as Object for the Future. The explicit package limits
     * the action to that package's service, and BIND_AUTO_CREATE starts the service if it is not
     * running.
     */
    private Object bindTracker(Context context) {
        Log.i("a.a.a.a.a.a.b", "Binding Service");
        Intent i = new Intent("com.samsung.android.service.health.wear.sts.ACTION_SERVICE");
        i.setPackage("com.samsung.android.service.health");
        return context.bindService(i, this.serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Synchronized so concurrent first calls create a single shared instance.
     */
    public static synchronized ServiceConnector getInstance() {
        if (instance == null) {
            instance = new ServiceConnector();
        }

        return instance;
    }

    public final void connect(Context context) {
        Log.i("a.a.a.a.a.a.b", "Connecting to Service");
        // Binding runs on a worker thread so the wait can be bounded
        Future<Object> future = Executors.newCachedThreadPool().submit(() -> {
            return this.bindTracker(context);
        });
        // Starts true, and only the failure paths set it to false.
        Boolean result = true;

        try {
            // A bindService result of false is handled like a timeout. For example, with no answer
            // within 20 seconds, a TimeoutException sets result to false and cancels the task.
            result = (Boolean)future.get(20L, TimeUnit.SECONDS);
        } catch (ExecutionException | TimeoutException | InterruptedException e) {
            Log.i("a.a.a.a.a.a.b", "message :: " + e.getMessage());
            result = false;
            future.cancel(true);
            // Restores the interrupt flag that future.get cleared.
            if (e.getClass() == InterruptedException.class) {
                Thread.currentThread().interrupt();
            }
        } finally {
            Log.i("a.a.a.a.a.a.b", "finally :: callback resultval : " + result);
            // disconnect runs first, so a successful unbind reports onConnectionEnded before
            // onConnectionFailed.
            if (!result) {
                this.disconnect(context);
                listener.onConnectionFailed(new HealthTrackerException("Connection failed to SHS."));
            }

        }

    }

    public void disconnect(Context context) {
        Log.i("a.a.a.a.a.a.b", "unbind Tracker Service called");

        // unbindService throws when nothing is bound. The exception is caught and logged, and
        // onConnectionEnded is then skipped.
        try {
            context.unbindService(this.serviceConnection);
            listener.onConnectionEnded();
        } catch (Exception e) {
            Log.i("a.a.a.a.a.a.b", e.getMessage());
        }

    }
}
