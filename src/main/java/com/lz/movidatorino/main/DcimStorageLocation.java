/*
 * Resolves a path relative to a lower-case dcim folder at the root of primary external storage.
 */
package com.lz.movidatorino.main;

import android.os.Environment;

import java.io.File;

public final class DcimStorageLocation extends StorageLocation {

    @Override
    public File resolve(String path) {
        return new File(Environment.getExternalStorageDirectory() + "/dcim/" + path);
    }
}
