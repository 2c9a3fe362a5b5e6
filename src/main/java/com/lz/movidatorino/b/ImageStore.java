package com.lz.movidatorino.b;

import java.util.ArrayList;

//immagini sfogliate da FullScreenViewActivity
public class ImageStore {

    public static ArrayList images = new ArrayList<>();
}
