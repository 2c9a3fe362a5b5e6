/*
 * Returns the Parse application id and client key as fixed strings through two static getters,
 * with no state.
 */
package com.lz.movidatorino;

//chiavi del backend Parse, le stesse di stubs/parse-server/config.json
public final class ParseConfig {

    public static String getApplicationId() {
        return "torinodinotte";
    }

    public static String getClientKey() {
        return "torinodinotte-client";
    }
}
