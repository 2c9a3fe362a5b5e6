/*
 * One static, mutable list shared across the process. Writers clear or fill it before starting the
 * viewer, which reads it by index.
 */
package com.lz.movidatorino.b;

import com.lz.movidatorino.a.ImageItem;

import java.util.ArrayList;

//immagini sfogliate da FullScreenViewActivity
public class ImageStore {

    public static ArrayList<ImageItem> images = new ArrayList<>();
}
