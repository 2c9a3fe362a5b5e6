/*
 * Runs after RemoteEventsCallback has unpinned the objects pinned without a name. It then pins the
 * freshly fetched events, which the offline queries later read. The pinning runs whether or not
 * the unpin reported an error.
 */
package com.lz.movidatorino.events;

import com.parse.DeleteCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

/**
 * Pins the loaded events once the old ones are unpinned
 */
class EventsUnpinCallback implements DeleteCallback {

    final RemoteEventsCallback parent;
    final List list;

    EventsUnpinCallback(RemoteEventsCallback parent, List list) {
        this.parent = parent;
        this.list = list;
    }

    @Override
    public void done(ParseException e) {
        ParseObject.pinAllInBackground(list);
    }
}
