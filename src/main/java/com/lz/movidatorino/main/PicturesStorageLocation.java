/*
 * Resolves a path relative to the shared public Pictures directory of external storage, joined
 * through File's parent-and-child constructor.
 */
package com.lz.movidatorino.main;

import android.os.Environment;

import java.io.File;

public final class PicturesStorageLocation extends StorageLocation {

    @Override public File resolve(String path) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                path);
    }
}
