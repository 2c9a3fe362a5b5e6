/*
 * A title-only PageFragment for title_impostazioni. newInstance simply calls the no-argument
 * constructor.
 */
package com.lz.movidatorino.b;

import com.lz.movidatorino.R;

public class SettingsFragment extends PageFragment {

    public SettingsFragment() {
        super(R.string.title_impostazioni);
    }

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }
}
