/*
 * Adds no code to FilterEventsCallback, so its results are handled exactly as the parent handles
 * them.
 */
package com.lz.movidatorino.events;

/**
 * Callback of the local events query filtered by date, used offline: the pinned rows of that day
 * show as the remote ones do.
 */
class LocalDateEventsCallback extends FilterEventsCallback {

    LocalDateEventsCallback(AboutFragment fragment) {
        super(fragment);
    }
}
