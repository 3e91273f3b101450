// Stand-in for Cloud Storage's StorageException, not the real library: a missing object or a failed
// file copy in the local folder of this stand-in.
package com.google.firebase.storage;

import com.google.firebase.FirebaseException;

public class StorageException extends FirebaseException {
    StorageException(String message, Throwable cause) {
        super(message, cause);
    }
}
