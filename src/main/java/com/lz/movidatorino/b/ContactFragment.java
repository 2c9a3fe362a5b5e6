/*
 * A PageFragment whose only content is the title_contatti string, which is also the action bar
 * title.
 */
package com.lz.movidatorino.b;

import com.lz.movidatorino.R;

public class ContactFragment extends PageFragment {

    public ContactFragment() {
        super(R.string.title_contatti);
    }
}
