// Stand-in for Cloud Storage's StorageMetadata, not the real library.
package com.google.firebase.storage;

/**
 * Keeps only a content type, with no getter, unlike Firebase's class.
 */
public class StorageMetadata {
    private final String contentType;

    StorageMetadata(String contentType) {
        this.contentType = contentType;
    }

    public static class Builder {
        private String contentType;

        public Builder() {
        }

        public Builder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public StorageMetadata build() {
            return new StorageMetadata(contentType);
        }
    }
}
