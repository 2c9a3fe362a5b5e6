/*
 * Hosts every screen of the app as fragments in one container and implements the navigation
 * callbacks that fragments call. Each show method builds a fragment, records it in currentFragment
 * and swaps it in through showFragment with back-stack tracking. onCreate adds the start fragment
 * on a fresh launch and initialises Parse, and onStart preloads the ad banner. The activity also
 * checks connectivity, showing a rate-limited network dialog, and runs the runtime-permission flow
 * for the camera, checking storage after the camera is granted.
 */
package com.lz.movidatorino.main;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.squareup.picasso.Picasso;
import com.lz.movidatorino.R;
import com.lz.movidatorino.ParseConfig;
import com.lz.movidatorino.events.AboutFragment;
import com.lz.movidatorino.b.ContactFragment;
import com.lz.movidatorino.b.DetailFragment;
import com.lz.movidatorino.b.GenreFragment;
import com.lz.movidatorino.b.HomeFragment;
import com.lz.movidatorino.b.NavigationCallbacks;
import com.lz.movidatorino.b.NavigationListener;
import com.lz.movidatorino.b.ParamFragment;
import com.lz.movidatorino.b.SearchFragment;
import com.lz.movidatorino.b.SettingsFragment;
import com.lz.movidatorino.b.StartFragment;
import com.lz.movidatorino.c.MovieDetails;
import com.parse.Parse;
import com.parse.ParseQuery;

import java.util.Timer;

public class MainActivity_no_drawer extends AppCompatActivity implements NavigationCallbacks, NavigationListener {

    /**
     * Static and reassigned in every onCreate, so it refers to the manager of the most recently
     * created instance.
     */
    public static FragmentManager fragmentManager;

    /**
     * Request codes passed to requestPermissions and matched again in onRequestPermissionsResult:
     * 152 for camera, 153 for storage.
     */
    private final int cameraRequestCode = 152;
    private int storageRequestCode = 153;

    /**
     * Static, so it is shared across instances. True while the network dialog counts as shown;
     * NetworkDialogTimerTask clears it after 5 seconds.
     */
    static boolean networkDialogShowing = false;

    /**
     * Anchor for the permission-rationale Snackbar, set in onCreate; checkPermission's rationale
     * path needs it to be set first.
     */
    private View coordinatorLayout;

    /**
     * Last fragment shown through the show methods; the StartFragment added in onCreate is not
     * recorded here.
     */
    Fragment currentFragment = null;

    //setta il titolo di default dell'action bar
    @Override
    public void setActionBarTitle(int resId) {

        final ActionBar actionBar = getSupportActionBar();

        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowCustomEnabled(false);
        actionBar.setTitle(resId);
    }


    //metodo per montare il fragment nel container
    public void showFragment(Bundle fragmentBundle, Fragment fragment, boolean tracheable) {

        FragmentManager fragmentManager;
        FragmentTransaction fragmentTransaction;

        // Arguments must be attached before the transaction commits; every call in this class
        // passes null.
        fragment.setArguments(fragmentBundle);

        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();

        if (fragmentTransaction != null) {

            // enter and exit animate this replace, while pop_enter and pop_exit run when Back
            // reverses it.
            fragmentTransaction.setCustomAnimations(R.anim.enter, R
                    .anim.exit, R.anim.pop_enter, R.anim.pop_exit);
            // replace removes whatever is in the container, including the StartFragment added in
            // onCreate.
            fragmentTransaction.replace(R.id.container, fragment);
            // attiva la gestione del backstack solo se la variabile è true
            if (tracheable) {
                // With tracking on, Back undoes this transaction and brings back the previous
                // fragment; every show method here passes true.
                fragmentTransaction.addToBackStack(null);
            }
            fragmentTransaction.commit();
        } else Log.e("errore", "errore load fragment");

    }


    //dettagli del film
    @Override
    public void showDetails(MovieDetails movieDetails) {

        currentFragment = DetailFragment.newInstance(movieDetails);

        showFragment(null, currentFragment, true);

    }

    //ricerca nome film
    @Override
    public void showSearch(String query) {

        SearchFragment searchFragment = new SearchFragment();
        searchFragment.setQuery(query);
        currentFragment = searchFragment;

        showFragment(null, currentFragment, true);
    }

    //controlla la connessione
    @Override
    public synchronized boolean isNetworkAvailable() {

        // synchronized so two callers cannot both see networkDialogShowing false and open two
        // dialogs.
        boolean flag = true;

        // Returns true only when an active network reports connected. Otherwise it returns false
        // and, unless the flag is already set, shows the dialog and schedules the reset. For
        // example, three offline calls within 5 seconds show one dialog and return false each
        // time.
        ConnectivityManager conn = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = conn.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isConnected()) {
            // there is connection
            flag = true;
        } else {
            flag = false;
            if (!networkDialogShowing) {
                showNetworkError();
                // The flag is set right after the dialog is shown. It is cleared by the timer, not
                // by dismissing the dialog, so the timer alone decides when another dialog can
                // appear.
                networkDialogShowing = true;

                Timer networkDialogTimer = new Timer();
                // 1000 * 5 = 5000 ms. The task runs on the Timer's own thread, resets the flag and
                // ends the thread.
                networkDialogTimer.schedule(new NetworkDialogTimerTask(this, networkDialogTimer), 1000 * 5);

            }

        }
        return flag;
    }

    //controlla il permesso e se necessario lo richiede
    @Override
    public boolean checkPermission(final String permission, final int requestCode) {
        // Returns true when the permission is already granted or the device runs below Android M.
        // Otherwise it starts a request and returns false at once, so the result arrives later in
        // onRequestPermissionsResult.
        boolean bl = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            // If the user has refused before, an indefinite Snackbar explains the need and its OK
            // action asks again through PermissionRetryListener; otherwise the request goes out
            // directly.
            if (shouldShowRequestPermissionRationale(permission)) {

                Log.w("warn", "permission ");

                Snackbar.make(coordinatorLayout,
                        R.string.permission_rationale,
                        Snackbar.LENGTH_INDEFINITE).setAction(android.R.string.ok, new PermissionRetryListener(this, permission, requestCode)).show();
            } else {
                requestPermissions(new String[]{permission}, requestCode);
            }
            bl = false;
        }
        return bl;
    }

    //generi
    @Override
    public void showGenre() {

        currentFragment = GenreFragment.newInstance();

        showFragment(null, currentFragment, true);

    }

    //set dell'action bar per le sottosezioni
    //viene passato il testo se si ha il titolo, il layout è già a quello di default
    @Override
    public void setActionBarText(String text) {

        final ActionBar actionBar = getSupportActionBar();

        // The title is set even when the text is empty, in which case the custom home layout below
        // is shown alongside it.
        actionBar.setTitle(text);

        //se passata stringa vuota viene attivato il layout con l'icona home
        if (text.length() == 0) {
            actionBar.setCustomView(R.layout.action_bar_home);

            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayShowCustomEnabled(true);

        } else {
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayShowCustomEnabled(false);

        }

    }

    //informazioni sull'applicazione
    @Override
    public void showAbout() {

        currentFragment = new AboutFragment();

        showFragment(null, currentFragment, true);
    }

    //pagina di impostazioni dell'applicazione
    @Override
    public void showSettings() {

        currentFragment = SettingsFragment.newInstance();
        showFragment(null, currentFragment, true);

    }

    //richiede il permesso della fotocamera e apre il fragment
    @Override
    public void showCamera() {

        // The fragment opens only on a call where the camera permission is already granted; a call
        // that starts the request shows nothing.
        boolean flag = checkPermission(Manifest.permission.CAMERA, cameraRequestCode);

        if (flag == true) {

            currentFragment = ParamFragment.newInstance("prova", "prova");

            showFragment(null, currentFragment, true);
        }
    }

    //prima pagina dell'App
    @Override
    public void showHome() {

        currentFragment = HomeFragment.newInstance();
        showFragment(null, currentFragment, true);
    }

    //contatti
    @Override
    public void showContact() {

        currentFragment = new ContactFragment();
        showFragment(null, currentFragment, true);
    }

    //set dell'action bar
    public void configureActionBar() {

        final ActionBar actionBar = getSupportActionBar();

        // Zero elevation removes the action bar's shadow.
        actionBar.setElevation(0);
        actionBar.setDisplayShowTitleEnabled(true);

        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.action_bar_color)));

    }

    //dialog per apertura impostazioni
    public void showNetworkError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Not cancelable, so Back and outside taps do not close it; the positive button dismisses
        // it and the negative button opens the Wi-Fi settings.
        builder.setTitle("Attenzione").setCancelable(false)
                .setMessage("Impossibile connettersi. Controllare la connesione di rete.").setPositiveButton(android.R.string.yes, new DismissDialogListener(this))
                .setNegativeButton("Connetti a WiFi", new WifiSettingsListener(this)).setIcon(android.R.drawable.ic_dialog_alert);

        builder.show();
    }

    //se già in sharedPreferences viene passato url di default altrimenti viene fatta la query
    public void loadAdBanner() {

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        ParseQuery query = ParseQuery.getQuery("AD"); //imposta il nome database di parse

        // The literal string "null" is the default that marks "no URL saved yet"; the check below
        // queries Parse only in that case.
        String adImageLink = sp.getString("linkpubblicita", "null");

        if (sp.getString("linkpubblicita", "null").equals("null")) {

            //query sul database per recuperare l'immagine pubblicitaria
            //il campo query deve chiamarsi "imageFile"
            query.findInBackground(new AdImageQueryCallback(this));

        } else {

            //pre caricamento immagine default banner
            Picasso.with(getApplicationContext()).load(adImageLink).fetch();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        b.a.a.a.f.a(this, new com.a.a.a_2());

        setContentView(R.layout.activity_no_drawer);

        coordinatorLayout = findViewById(R.id.coordinatorLayout);

        // Runs only on a fresh start; after recreation the fragment manager restores the earlier
        // fragments itself, and adding here would stack a second StartFragment.
        if (savedInstanceState == null)
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, new StartFragment()).commit();

        // Any exception from Parse setup is logged and onCreate continues, so the screen still
        // appears.
        try {

            //inizializza parse
            Parse.enableLocalDatastore(this);
            Parse.initialize(this, ParseConfig.getApplicationId(), ParseConfig.getClientKey());

        } catch (Exception e) {

            Log.e("error initialize db", "error : " + e);
        }

        fragmentManager = getSupportFragmentManager();

    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_activity_no_drawer, menu);

        // The action bar is styled here, when the options menu is created.
        configureActionBar();

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Once the camera is granted, this goes on to check storage, which prompts for it if it is
        // missing.
        if (requestCode == cameraRequestCode && grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, storageRequestCode)) {
            }
        }
        if (requestCode == storageRequestCode && grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        }
    }



    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {

        super.onSaveInstanceState(savedInstanceState);

        Log.d("save", "save state activity");

        savedInstanceState.putBoolean("MyBoolean", true);
        savedInstanceState.putDouble("myDouble", 1.9);
        savedInstanceState.putInt("MyInt", 1);
        savedInstanceState.putString("MyString", "Welcome back to Android");

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {

        super.onRestoreInstanceState(savedInstanceState);

        Log.d("restore", "restore activity");

        boolean myBoolean = savedInstanceState.getBoolean("MyBoolean");
        double myDouble = savedInstanceState.getDouble("myDouble");
        int myInt = savedInstanceState.getInt("MyInt");
        String myString = savedInstanceState.getString("MyString");
    }

    @Override
    protected void onStart() {

        super.onStart();

        // Runs on every start, including a return from the background, so the banner is prefetched
        // again or the query is retried each time.
        loadAdBanner();
    }

}
