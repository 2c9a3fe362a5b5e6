/*
 * Checks that the two storage locations resolve a file name against different roots. One uses a
 * dcim folder directly under external storage, and the other uses the public Pictures directory.
 */
package com.lz.movidatorino.main;

import static org.junit.Assert.assertEquals;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StorageLocationTest {

    @Test
    public void pathsResolveUnderDcimAndPictures() {
        File root = Environment.getExternalStorageDirectory();
        // The expected dcim folder is lower case and built from the storage root, not taken from
        // Environment.DIRECTORY_DCIM.
        assertEquals(new File(new File(root, "dcim"), "foto.jpg"), new DcimStorageLocation().resolve("foto.jpg"));
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "foto.jpg"),
                new PicturesStorageLocation().resolve("foto.jpg"));
    }
}
