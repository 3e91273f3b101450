// Stand-in for Cloud Storage's UploadTask, not the real library: the upload into the local folder of
// this stand-in (see FirebaseStorage) is done when the task is handed out.
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;

public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {

    public static class TaskSnapshot {
        TaskSnapshot() {
        }
    }

    UploadTask(Task<TaskSnapshot> task) {
        super(task);
    }
}
