// Stand-in for Cloud Storage's FileDownloadTask, not the real library: the copy out of the local
// folder of this stand-in (see FirebaseStorage) is done when the task is handed out.
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;

public class FileDownloadTask extends StorageTask<FileDownloadTask.TaskSnapshot> {

    public static class TaskSnapshot {
        TaskSnapshot() {
        }
    }

    FileDownloadTask(Task<TaskSnapshot> task) {
        super(task);
    }
}
