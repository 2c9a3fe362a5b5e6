/*
 * Reuses AboutFragment's events list for search results. It overrides loadAllEvents with a query
 * on Events whose Nome contains the stored text, ordered by Priorita, and FilterEventsCallback
 * handles the answer. The query field is read at load time, so setQuery must run before the page
 * loads.
 */
package com.lz.movidatorino.b;

import com.lz.movidatorino.R;
import com.lz.movidatorino.events.AboutFragment;
import com.lz.movidatorino.events.FilterEventsCallback;
import com.parse.ParseObject;
import com.parse.ParseQuery;

//elenco eventi il cui nome contiene la ricerca, con le righe e i dettagli dell'elenco eventi
public class SearchFragment extends AboutFragment {

    private String query;

    public void setQuery(String query) {
        this.query = query;
    }

    @Override
    protected synchronized void loadAllEvents() {

        showLoading();

        // The old rows are cleared and the adapter notified at once, so the list stays empty while
        // the background query runs.
        events.clear();
        adapter.notifyDataSetChanged();
        ParseQuery<ParseObject> parseQuery = ParseQuery.getQuery("Events");
        parseQuery.orderByAscending("Priorita");
        parseQuery.whereContains("Nome", query);
        parseQuery.findInBackground(new FilterEventsCallback(this));
    }

    @Override
    public void onResume() {
        // The title is set after super.onResume, so it replaces any title the parent sets there.
        super.onResume();
        ((NavigationCallbacks) getActivity()).setActionBarTitle(R.string.title_ricerca);
    }
}
