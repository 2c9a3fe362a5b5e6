/*
 * Shows records from the Parse "Events" class as a list that can be narrowed to one day or to one
 * music value. Each event load (loadAllEvents, loadEventsForDate, loadEventsBySound) clears the
 * shared events list and shows the spinner via showLoading. It then starts a background Parse
 * query, against the server when host reports a network and against the local datastore otherwise.
 * The callback classes in this package append converted MovieDetails rows and switch the view to
 * results or to the empty state. initViews must run before any load, since the loaders touch the
 * views and the adapter it builds.
 */
package com.lz.movidatorino.events;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.lz.movidatorino.R;
import com.lz.movidatorino.adapter.EventAdapter;
import com.lz.movidatorino.b.NavigationCallbacks;
import com.lz.movidatorino.c.MovieDetails;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Lists the events of the Events table, filterable by date and by music.
 */
public class AboutFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, DatePickerDialog.OnDateSetListener {

    /**
     * The attached activity, stored by onAttach.
     */
    Activity activity;
    ListView listView;
    /**
     * The same activity cast to NavigationCallbacks in onAttach. It supplies the network check,
     * the fragment manager, the action bar title and the details screen.
     */
    NavigationCallbacks host;
    /**
     * Created in initViews over the events list, so notifyDataSetChanged is how changes to that
     * list reach the ListView.
     */
    protected EventAdapter adapter;
    /**
     * Spinner block: showLoading makes it visible, and showResults and showEmptyState hide it.
     */
    RelativeLayout progressBar;
    /**
     * Parent bar of both filter chips; only showResults(true) or showEmptyState(true) make it
     * visible.
     */
    LinearLayout filterLayout;
    RelativeLayout notFoundLayout;
    /**
     * Ad block, hidden when the date picker opens, on a repeated start and when offline.
     */
    RelativeLayout adLayout;

    //controllo ricarica dati in caso di refresh
    private static boolean initialized = false;

    //swipe refresh
    SwipeRefreshLayout swipeRefresh;

    //Dichiarazioni
    LinearLayout dateFilterContainer;
    /**
     * Holds the chosen day as text; onSaveInstanceState saves it and onActivityCreated restores
     * it.
     */
    TextView dateFilterText;
    LinearLayout soundFilterContainer;
    /**
     * Holds the chosen music name; it is saved and restored alongside the date text.
     */
    TextView soundFilterText;
    ImageView adImage;
    ImageView cancelImage;


    /**
     * Static, so it is shared by all instances; initViews resets it to the start of the current
     * day each time the view is built.
     */
    public static Date today;

    private final int pageSize = 5;

    /**
     * Read from the "restore" key of the saved bundle, which onSaveInstanceState always writes as
     * true.
     */
    boolean restoreState = false;

    /**
     * Shared with the adapter created in initViews. Every load clears it and notifies the adapter,
     * and the callbacks append to it and then call notifyDataSetChanged.
     */
    protected ArrayList<MovieDetails> events = new ArrayList<>();

    // Constructors
    public AboutFragment() {
        super();
        // The flag is static, so resetting it here makes the next onStart of this new instance
        // load the events again.
        initialized = false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the filter TextViews exist here and can take the saved chip
        // texts.
        if(savedInstanceState != null) {
            Log.i("state", "get state fragment ");
            restoreState = savedInstanceState.getBoolean("restore");
            dateFilterText.setText(savedInstanceState.getString("dateSaveState"));
            soundFilterText.setText(savedInstanceState.getString("soundSaveState"));
        } else {
            restoreState = false;
        }
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        this.activity = (Activity) activity;
        // Attaching to an activity that does not implement NavigationCallbacks throws
        // ClassCastException here.
        host = (NavigationCallbacks) activity;
    }

    /**
     * onCreate
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retain this fragment across Activity re-creation
        setRetainInstance(true);
        Log.e("state", "OnCreate fr");
        if(savedInstanceState != null) {
            Log.e("state", "get state fragment onCreate ");
            restoreState = savedInstanceState.getBoolean("restore");
            // the views are only created in onCreateView
            if(dateFilterText != null) {
                dateFilterText.setText(savedInstanceState.getString("dateSaveState"));
                soundFilterText.setText(savedInstanceState.getString("soundSaveState"));
            }
        }
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
        // this fragment.
        setHasOptionsMenu(true);

    }


    /**
     * On Create Options Menu
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first removes any items already in the menu, so only the events menu is left.
        menu.clear();
        inflater.inflate(R.menu.events, menu);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(savedInstanceState != null) {
            Log.e("state", "get state fragment onCreateView");
            restoreState = savedInstanceState.getBoolean("restore");
        }

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.activity_elenco_eventi, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("onDestroy", "destrois");
        // Resets the static flag so that a later instance reloads the list instead of trusting
        // data that no longer exists.
        initialized = false;
    }

    /**
     * Opens the date picker or the music choice.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case R.id.action_search_date:
                Calendar t = Calendar.getInstance();
                // The picker opens on the current day, and this fragment receives the chosen day
                // through onDateSet.
                DatePickerDialog tpd = DatePickerDialog.newInstance(AboutFragment.this,
                        t.get(Calendar.YEAR),
                        t.get(Calendar.MONTH),
                        t.get(Calendar.DAY_OF_MONTH),
                        shouldVibrate());
                // Limits the years the picker offers to this range.
                tpd.setYearRange(1985, 2028);

                tpd.setCloseOnSingleTapDay(isCloseOnSingleTapDay());
                tpd.show(host.getSupportFragmentManager(), "datepicker");
                // Hides the ad while a day is being picked.
                adLayout.setVisibility(View.GONE);
                break;

            case R.id.action_search_sound:
                loadMusicList();

                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("onPause", "pausa Fragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume, so the title is back after another screen has changed it.
        host.setActionBarTitle(R.string.title_eventi);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean("restore", true);
        outState.putString("dateSaveState", dateFilterText.getText().toString());
        outState.putString("soundSaveState", soundFilterText.getText().toString());
        Log.e("SAVE", "save state fragment eventi");
    }


    @Override
    public void onStart() {
        super.onStart();

        // Listeners are set on each start; a click on the date chip reloads all events through
        // RefreshClickListener.
        dateFilterContainer.setOnClickListener(new RefreshClickListener(this));
        soundFilterContainer.setOnClickListener(new SoundFilterClickListener(this));

        // On the first start after construction the events are loaded. On later starts the list
        // already holds data, so only the ad and the spinner that initViews showed are hidden.
        if(!initialized) {
            // Load the events on the first start
            loadAllEvents();
            initialized = true;
        } else {
            adLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Index 0 is preselected, so the OK handler reads a checked position even when the user taps
     * no item.
     */
    void showMusicChoiceDialog(CharSequence[] sequences) {
        AlertDialog alert = new AlertDialog.Builder(getContext())
                .setTitle("Seleziona il tipo di musica presente nel locale")
                .setSingleChoiceItems(sequences, 0, new SoundChoiceListener(this))
                        // Set the action buttons
                .setPositiveButton("OK", new MusicSelectListener(this, sequences))
                .setNegativeButton("Cancel", new CancelClickListener(this))
                .create();

        alert.show();

    }

    private boolean shouldVibrate() {
        return true;
    }

    private boolean isCloseOnSingleTapDay() {
        return false;
    }

    @Override
    public void onRefresh() {
        // A swipe reloads everything, which drops any active filter.
        loadAllEvents();
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        // The month is passed unchanged to Calendar.set, which treats it as zero-based.
        loadEventsForDate(year, month, day);

    }

    /**
     * Rows match by string equality of the "date" column with the day formatted as dd/MM/yy. For
     * example, day 7 with month index 0 gives "07/01/" followed by the last two digits of the
     * year; rows stored in any other format are not found.
     */
    public synchronized void loadEventsForDate(int year, int month, int day) {

        // The list is cleared and the adapter notified before showLoading, so no stale rows remain
        // while the query runs.
        events.clear();
        adapter.notifyDataSetChanged();
        showLoading();
        Calendar cal = new GregorianCalendar();
        cal.set(year, month, day);
        // The chip shows a longer form of the day (weekday, day, month name, year) than the one
        // used in the query.
        dateFilterText.setText(android.text.format.DateFormat.format("EEE dd MMM yyyy", cal.getTime() ));
        // showLoading hid this chip just above, so it is shown again here.
        dateFilterContainer.setVisibility(View.VISIBLE);

        // With a network the server is queried; otherwise the events pinned by the last full
        // remote load are searched.
        if(host.isNetworkAvailable()) {

            ParseQuery<ParseObject> query = ParseQuery.getQuery("Events");
            query.orderByAscending("Priorita");
            Calendar c = new GregorianCalendar();
            c.set(year, month, day);
            // The time fields only affect the logged Date; the query compares the dd/MM/yy text,
            // so the time of day never changes which rows match.
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);

            Date date = c.getTime();

            Log.e("data", "data oggi: " + date);
            // Formats with the default locale and time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");
            Log.e("data", "data format: [" + sdf.format(date) + "]");


            query.whereEqualTo("date", sdf.format(date));

            query.findInBackground(new RemoteDateEventsCallback(this));
        } else {
            ParseQuery<ParseObject> query = ParseQuery.getQuery("Events");
            query.orderByAscending("Priorita");
            // Reads the events that RemoteEventsCallback and EventsUnpinCallback pinned after the
            // last online loadAllEvents.
            query.fromLocalDatastore();

            Calendar c = new GregorianCalendar();
            c.set(year, month, day);
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);


            Date date = c.getTime();

            Log.e("data", "data oggi: " + date );
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");
            Log.e("data", "data format: [" + sdf.format(date)+ "]" );

            query.whereEqualTo("date", sdf.format(date));

            query.findInBackground(new LocalDateEventsCallback(this));
        }
    }

    /**
     * Binds the views of this fragment
     */
    @SuppressWarnings("ConstantConditions")
    protected void initViews(View view) {
        // Every later call (showLoading, the loaders, the callbacks) uses the views bound here, so
        // this must run before any of them.
        cancelImage = (ImageView) view.findViewById(R.id.imageCancel);
        adImage = (ImageView) view.findViewById(R.id.imagePubblicita);

        progressBar = (RelativeLayout) view.findViewById(R.id.progressBarMain);
        filterLayout = (LinearLayout) view.findViewById(R.id.idLinearFiltro);
        dateFilterText = (TextView) view.findViewById(R.id.textFilter);
        soundFilterText = (TextView) view.findViewById(R.id.textFilterSound);
        dateFilterContainer = (LinearLayout) view.findViewById(R.id.idLinearConteinFiltro);
        soundFilterContainer = (LinearLayout) view.findViewById(R.id.idLinearConteinFiltroSound);
        notFoundLayout = (RelativeLayout) view.findViewById(R.id.linearNotFound);
        adLayout = (RelativeLayout) view.findViewById(R.id.idLayoutPubblicita);

        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        // A pull-down gesture calls onRefresh on this fragment.
        swipeRefresh.setOnRefreshListener(this);

        // Called before the adapter exists; showLoading only touches views, so the order is
        // harmless.
        showLoading();
        // load the ads
        loadAds();
        // Create the ListView
        listView = (ListView) view.findViewById(R.id.list);

        // create the adapter binding it to the event list
        adapter = new EventAdapter(getActivity(), events);
        // The adapter reads the same events list that the loaders clear and the callbacks fill.
        listView.setAdapter(adapter);
        // Row taps resolve their position against the events list.
        listView.setOnItemClickListener(new EventItemClickListener(this));


        cancelImage.setOnClickListener(new HideAdListener(this));

        // Today at midnight
        Calendar cal = new GregorianCalendar();
        // Every field below the day is zeroed, so today holds the exact start of the current day.
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        today = cal.getTime();
    }

    /**
     * Rows match by equality of the "Musica" column with the chosen name. Offline, the pinned
     * events are read through LocalEventsCallback.
     */
    protected synchronized void loadEventsBySound(String sound) {

        showLoading();
        // showLoading hid the chip on the line above, so it is shown again with the chosen name.
        soundFilterContainer.setVisibility(View.VISIBLE);
        soundFilterText.setText(sound);
        events.clear();
        adapter.notifyDataSetChanged();
        if(host.isNetworkAvailable()) {
            ParseQuery<ParseObject> query = ParseQuery.getQuery("Events");
            query.orderByAscending("Priorita");
            query.whereEqualTo("Musica", sound);
            query.findInBackground(new FilterEventsCallback(this));
        } else {
            Log.e("error", "Error network ");
            ParseQuery<ParseObject> query = ParseQuery.getQuery("Events");
            query.orderByAscending("Priorita");
            query.fromLocalDatastore();
            query.findInBackground(new LocalEventsCallback(this));
        }
    }


    /**
     * Offline, the ad block is hidden and showEmptyState(false) also removes the spinner that
     * initViews showed.
     */
    protected synchronized void loadAds() {
        if(host.isNetworkAvailable()) {
            ParseQuery<ParseObject> query = ParseQuery.getQuery("AD");
            query.findInBackground(new RemoteAdsCallback(this));
        } else {
            Log.e("error", "Error network ");
            adLayout.setVisibility(View.GONE);
            showEmptyState(false);
        }
    }


    /**
     * Online, the "Musica" rows fetched by MusicFindCallback also refresh the "musica" pin.
     * Offline, only that pin is read, so the dialog can open without a network only after an
     * earlier online fetch.
     */
    protected synchronized void loadMusicList() {

        if(host.isNetworkAvailable()) {
            ParseQuery<ParseObject> query = ParseQuery.getQuery("Musica");

            query.findInBackground(new MusicFindCallback(this));
        } else {
            Log.e("error", "Error network ");
            ParseQuery<ParseObject> query = ParseQuery.getQuery("Musica");
            query.fromPin("musica");

            query.findInBackground(new MusicLoadCallback(this));
        }

    }

    /**
     * The list is cleared and the adapter notified before the query, so old rows never stay next
     * to the new ones.
     */
    protected synchronized void loadAllEvents() {

        showLoading();

        events.clear();
        adapter.notifyDataSetChanged();
        if(host.isNetworkAvailable()) {
            ParseQuery<ParseObject> query = ParseQuery.getQuery("Events");
            query.orderByAscending("Priorita");
            query.findInBackground(new RemoteEventsCallback(this));
        } else {
            Log.e("error", "Error network ");
            ParseQuery<ParseObject> query = ParseQuery.getQuery("Events");
            query.orderByAscending("Priorita");
            query.fromLocalDatastore();
            query.findInBackground(new CachedEventsCallback(this));
        }
    }

    /**
     * With filter false the bar and both chips are hidden; with true the bar is shown and the
     * chips keep their current visibility.
     */
    protected void showEmptyState(boolean filter) {
        progressBar.setVisibility(View.GONE);
        notFoundLayout.setVisibility(View.VISIBLE);
        if(filter) {
            filterLayout.setVisibility(View.VISIBLE);
        } else {
            filterLayout.setVisibility(View.GONE);
            soundFilterContainer.setVisibility(View.GONE);
            dateFilterContainer.setVisibility(View.GONE);
        }

        // Stops the swipe spinner that showLoading started.
        swipeRefresh.setRefreshing(false);
    }

    /**
     * Same visibility rules as showEmptyState, except that the not-found block is hidden instead
     * of shown.
     */
    protected void showResults(boolean filter) {

        progressBar.setVisibility(View.GONE);
        notFoundLayout.setVisibility(View.GONE);
        if(filter) {
            filterLayout.setVisibility(View.VISIBLE);
        } else {
            filterLayout.setVisibility(View.GONE);
            soundFilterContainer.setVisibility(View.GONE);
            dateFilterContainer.setVisibility(View.GONE);
        }

        swipeRefresh.setRefreshing(false);
    }



    /**
     * Hides both chips, so a loader that sets a chip must make it visible after calling this.
     */
    protected void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        notFoundLayout.setVisibility(View.GONE);
        filterLayout.setVisibility(View.GONE);

        soundFilterContainer.setVisibility(View.GONE);
        dateFilterContainer.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(true);
    }

    /**
     * Transform Parse object in movie details instance
     * @param item to transform
     * @return the model in local instance
     */
    protected MovieDetails toEventItem(ParseObject item) {

        // The setter names do not match the column contents, so readers of MovieDetails must keep
        // the same pairing. For example, the price travels in director, the phone in genre and the
        // photo URL in cast; getInt gives 0 when a number column is missing.
        MovieDetails event = new MovieDetails();
        //set parse object
        event.setParseObject(item);
        // Copy the event fields
        event.setTitle((item.getString("Nome")));
        event.setDirector((item.getString("prezzo")));
        event.setSynopsis((item.getString("descrizione")));
        event.setGenre((item.getString("Telefono")));
        event.setRating(item.getInt("Priorita"));
        event.setPosition(item.getInt("Visualizzazioni"));
        ParseFile f = item.getParseFile("photo");
        // An event without a photo gets a null cast.
        if(f != null) {
            event.setCast(f.getUrl());
        } else {
            event.setCast(null);
        }
        event.setDateText(item.getString("date"));
        event.setPoster((item.getString("ora")));
        event.setRuntime((item.getString("indirizzoString")));
        event.setLanguage((item.getString("indirizzoMap")));
        return event;
    }
}
