package com.lz.movidatorino.events;

import com.parse.DeleteCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

/**
 * Pins the loaded music list once the old one is unpinned
 */
class MusicUnpinCallback implements DeleteCallback {

    final MusicFindCallback parent;
    final List list;

    /**
     * Holds the list to pin after the unpin completes.
     */
    MusicUnpinCallback(MusicFindCallback parent, List list) {
        this.parent = parent;
        this.list = list;
    }


    @Override
    public void done(ParseException e) {
        // This pins even when the unpin failed, so an error is not reported here.
        ParseObject.pinAllInBackground("musica", list);
    }
}
