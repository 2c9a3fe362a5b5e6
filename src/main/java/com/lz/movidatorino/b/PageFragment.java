/*
 * Base class for pages that show a single text. onCreateView inflates fragment_page, whose root
 * must be a TextView, and fills it from pageText(). By default pageText() returns the string
 * resource given to the constructor, and onResume sets that same resource as the action bar title.
 * Subclasses override pageText to show other text while keeping the title.
 */
package com.lz.movidatorino.b;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lz.movidatorino.R;

//pagina con il solo titolo, nell'action bar e nel testo
public abstract class PageFragment extends Fragment {

    private final int titleId;

    /**
     * Package-private, so only subclasses in this package can call it; each one passes a string
     * resource id.
     */
    PageFragment(int titleId) {
        this.titleId = titleId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = (TextView) inflater.inflate(R.layout.fragment_page, container, false);
        view.setText(pageText());
        return view;
    }

    /**
     * Called from onCreateView while the fragment is attached, so getString has a context to
     * resolve against.
     */
    CharSequence pageText() {
        return getString(titleId);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((NavigationCallbacks) getActivity()).setActionBarTitle(titleId);
    }
}
