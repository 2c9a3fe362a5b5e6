/*
 * Page-switching calls that fragments make on their host activity, which must implement this
 * interface.
 */
package com.lz.movidatorino.b;

//navigazione tra le pagine dell'App
public interface NavigationListener {

    void showHome();

    void showAbout();

    void showSearch(String query);

    void showGenre();

    void showCamera();

    void showSettings();

    void showContact();
}
