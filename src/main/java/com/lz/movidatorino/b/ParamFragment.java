/*
 * A page titled title_fotocamera whose text is the two strings passed to newInstance, one per
 * line.
 */
package com.lz.movidatorino.b;

import com.lz.movidatorino.R;

//pagina della fotocamera: mostra i due parametri ricevuti
public class ParamFragment extends PageFragment {

    // fields, not arguments: showFragment sets the arguments to null
    private String param1;
    private String param2;

    public ParamFragment() {
        super(R.string.title_fotocamera);
    }

    public static ParamFragment newInstance(String param1, String param2) {
        ParamFragment fragment = new ParamFragment();
        fragment.param1 = param1;
        fragment.param2 = param2;
        return fragment;
    }

    @Override
    CharSequence pageText() {
        // String concatenation turns a null parameter into the text "null" instead of failing.
        return param1 + "\n" + param2;
    }
}
