/*
 * Home page. onCreateView keeps the search field and routes clicks from six buttons to onClick,
 * which maps each button id to one NavigationListener call on the host activity. The search button
 * passes the field's current text as the query. onResume asks the host, as NavigationCallbacks,
 * for the home action bar.
 */
package com.lz.movidatorino.b;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lz.movidatorino.R;

//home: ricerca per nome e pulsanti verso le sezioni
public class HomeFragment extends Fragment implements View.OnClickListener {

    /**
     * Kept from onCreateView for onClick, so the query is whatever the field holds at the moment
     * of the tap.
     */
    private EditText searchText;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        searchText = (EditText) view.findViewById(R.id.editSearch);
        // Each id must exist in fragment_home, or findViewById returns null and setOnClickListener
        // throws. Each id also needs a case in onClick to have any effect.
        int[] buttons = {R.id.buttonSearch, R.id.buttonEvents, R.id.buttonGenre, R.id.buttonCamera,
                R.id.buttonSettings, R.id.buttonContact};
        for (int id : buttons) {
            view.findViewById(id).setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        //stringa vuota: action bar con il layout della home
        ((NavigationCallbacks) getActivity()).setActionBarText("");
    }

    @Override
    public void onClick(View v) {
        // The host activity must implement NavigationListener, or this cast throws
        // ClassCastException.
        NavigationListener listener = (NavigationListener) getActivity();
        // Ids without a case do nothing. buttonEvents leads to showAbout, which the tests use to
        // open the events list.
        switch (v.getId()) {
            case R.id.buttonSearch:
                // An empty field still calls showSearch, with the empty string as the query.
                listener.showSearch(searchText.getText().toString());
                break;
            case R.id.buttonEvents:
                listener.showAbout();
                break;
            case R.id.buttonGenre:
                listener.showGenre();
                break;
            case R.id.buttonCamera:
                listener.showCamera();
                break;
            case R.id.buttonSettings:
                listener.showSettings();
                break;
            case R.id.buttonContact:
                listener.showContact();
                break;
        }
    }
}
