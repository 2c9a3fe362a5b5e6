/*
 * Holds one image URL, set once by the constructor and never changed.
 */
package com.lz.movidatorino.a;

//immagine da mostrare a schermo intero
public class ImageItem {

    private final String url;

    public ImageItem(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
