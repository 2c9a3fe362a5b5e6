/*
 * First page: shows fragment_start and sends a tap on buttonStart to the host's showHome. It keeps
 * no state, and the host activity must implement NavigationListener for the click to work.
 */
package com.lz.movidatorino.b;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lz.movidatorino.R;

//prima pagina: nome dell'App e pulsante per la home
public class StartFragment extends Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_start, container, false);
        view.findViewById(R.id.buttonStart).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        ((NavigationListener) getActivity()).showHome();
    }
}
