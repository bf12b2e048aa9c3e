// Stand-in for Firebase Storage's StorageReference: a file below the local storage folder (see
// FirebaseStorage).
package com.google.firebase.storage;

import java.io.File;

public class StorageReference {

    private final File file;

    StorageReference(File file) {
        this.file = file;
    }

    public StorageReference child(String pathString) {
        return new StorageReference(new File(file, pathString));
    }

    /** The local file behind this reference. */
    public String getPath() {
        return file.getPath();
    }
}
