/*
 * A title-only PageFragment for title_generi. newInstance simply calls the no-argument
 * constructor.
 */
package com.lz.movidatorino.b;

import com.lz.movidatorino.R;

public class GenreFragment extends PageFragment {

    public GenreFragment() {
        super(R.string.title_generi);
    }

    public static GenreFragment newInstance() {
        return new GenreFragment();
    }
}
