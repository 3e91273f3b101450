// Stand-in for Cloud Storage's StorageReference, not the real library: an object is the file of the
// same path under the local folder of this stand-in (see FirebaseStorage); every call does its work
// before it returns.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StorageReference {
    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String pathString) {
        StringBuilder out = new StringBuilder(path);
        for (String segment : pathString.split("/")) {
            if (segment.isEmpty()) continue;
            if (out.length() > 0) out.append('/');
            out.append(segment);
        }
        return new StorageReference(out.toString());
    }

    public UploadTask putFile(Uri uri) {
        try {
            InputStream in = uri.getScheme() == null || "file".equals(uri.getScheme())
                    ? new FileInputStream(uri.getPath())
                    : FirebaseStorage.context().getContentResolver().openInputStream(uri);
            return new UploadTask(upload(in));
        } catch (IOException e) {
            return new UploadTask(Tasks.forException(new StorageException("An unknown error occurred, please check the HTTP result code and inner exception for server response.", e)));
        }
    }

    public UploadTask putBytes(byte[] bytes, StorageMetadata metadata) {
        // The metadata argument is ignored here; Firebase stores its content type and custom
        // fields with the object.
        return new UploadTask(upload(new ByteArrayInputStream(bytes)));
    }

    private Task<UploadTask.TaskSnapshot> upload(InputStream in) {
        File target = FirebaseStorage.objectFile(path);
        File part = new File(target.getPath() + ".part");
        try {
            target.getParentFile().mkdirs();
            copy(in, new FileOutputStream(part));
            if (!part.renameTo(target)) throw new IOException("Could not store " + target);
            return Tasks.forResult(new UploadTask.TaskSnapshot());
        } catch (IOException e) {
            part.delete();
            return Tasks.forException(new StorageException("An unknown error occurred, please check the HTTP result code and inner exception for server response.", e));
        }
    }

    /** Copies the object into the given file. */
    public FileDownloadTask getFile(File destinationFile) {
        File source = FirebaseStorage.objectFile(path);
        if (!source.isFile()) return new FileDownloadTask(Tasks.forException(notFound()));
        try {
            copy(new FileInputStream(source), new FileOutputStream(destinationFile));
            return new FileDownloadTask(Tasks.forResult(new FileDownloadTask.TaskSnapshot()));
        } catch (IOException e) {
            return new FileDownloadTask(Tasks.forException(new StorageException("An unknown error occurred, please check the HTTP result code and inner exception for server response.", e)));
        }
    }

    /** A file: Uri of the stored object. */
    public Task<Uri> getDownloadUrl() {
        File file = FirebaseStorage.objectFile(path);
        return file.isFile() ? Tasks.forResult(Uri.fromFile(file)) : Tasks.forException(notFound());
    }

    public Task<Void> delete() {
        File file = FirebaseStorage.objectFile(path);
        return file.isFile() && file.delete() ? Tasks.forResult(null) : Tasks.forException(notFound());
    }

    /**
     * Firebase's StorageException also carries an error code, such as ERROR_OBJECT_NOT_FOUND,
     * which this one lacks.
     */
    private StorageException notFound() {
        return new StorageException("Object does not exist at location.", null);
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        try (InputStream i = in; OutputStream o = out) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = i.read(buffer)) > 0) o.write(buffer, 0, n);
        }
    }

    @Override
    public String toString() {
        // Firebase prints a gs URL naming the app's own bucket; here the bucket name is fixed.
        return "gs://standin/" + path;
    }
}
