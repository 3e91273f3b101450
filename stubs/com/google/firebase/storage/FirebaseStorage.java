// Stand-in for Cloud Storage for Firebase, not the real library: objects are files under
// <app files dir>/firebase_storage/, named by their storage path. Nothing leaves the device.
package com.google.firebase.storage;

import android.content.Context;

import com.google.firebase.FirebaseApp;

import java.io.File;

public class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    private FirebaseStorage() {
    }

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }

    /** The application context: from the default FirebaseApp when it is initialised, else the running application. */
    static Context context() {
        try {
            return FirebaseApp.getInstance().getApplicationContext();
        } catch (IllegalStateException notInitialised) {
            try {
                Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                if (app != null) return app;
            } catch (ReflectiveOperationException ignored) {
                // falls through to the error below
            }
            throw new IllegalStateException("No application context for the storage stand-in");
        }
    }

    static File objectFile(String path) {
        return new File(new File(context().getFilesDir(), "firebase_storage"), path);
    }
}
