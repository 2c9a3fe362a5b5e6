/*
 * Base type that maps a relative path to a File within one storage area; each subclass chooses the
 * root.
 */
package com.lz.movidatorino.main;

import java.io.File;

public abstract class StorageLocation {

    public abstract File resolve(String path);
}
