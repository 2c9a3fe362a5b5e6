/*
 * Services a host activity offers its fragments. Fragments cast getActivity() to this type, so
 * every host must implement it. getSupportFragmentManager has the same signature as the
 * FragmentActivity method, which satisfies it.
 */
package com.lz.movidatorino.b;

import android.support.v4.app.FragmentManager;

import com.lz.movidatorino.c.MovieDetails;

//servizi dell'activity usati dai fragment
public interface NavigationCallbacks {

    void setActionBarTitle(int resId);

    void setActionBarText(String text);

    boolean isNetworkAvailable();

    boolean checkPermission(String permission, int requestCode);

    void showDetails(MovieDetails movieDetails);

    FragmentManager getSupportFragmentManager();
}
