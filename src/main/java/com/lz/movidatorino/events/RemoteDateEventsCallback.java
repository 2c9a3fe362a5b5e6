/*
 * Adds no code of its own; results go through FilterEventsCallback unchanged.
 */
package com.lz.movidatorino.events;

/**
 * Callback of the remote events query filtered by date: the rows show with the filter bar, as for
 * the music filter.
 */
class RemoteDateEventsCallback extends FilterEventsCallback {

    RemoteDateEventsCallback(AboutFragment fragment) {
        super(fragment);
    }
}
