/*
 * Holds one film's descriptive fields, a Parse record and a list position, and converts release
 * dates between text and Date using a day/month/two-digit-year pattern. The release date follows
 * the text only when setDateText is used, because that setter parses the text and stores the
 * result. Calling setReleaseDate alone leaves dateText as it was. A failed parse falls back to the
 * epoch instead of throwing, so callers always get a Date back.
 */
package com.lz.movidatorino.c;

import android.util.Log;

import com.parse.ParseObject;

import java.text.SimpleDateFormat;
import java.util.Date;

//oggetto con i dettagli del film e la serializzazione e parsificazione delle date

public class MovieDetails {

    private String title;
    private String poster;
    private String synopsis;
    private String director;
    private String cast;
    private String language;
    private String dateText;
    private Date releaseDate;
    private String runtime;
    private String genre;
    private int rating;


    /**
     * Starts at 0 until setPosition is called.
     */
    private int position = 0;


    private ParseObject parseObject;

    //trasforma la data in stringa nel giusto formato
    public static String formatDate(Date date) {
        // Builds a new formatter on each call, so no SimpleDateFormat instance is shared between
        // callers. Each field is zero padded to two digits and separated by slashes.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");
        String currentDateandTime = sdf.format(date);

        return currentDateandTime;
    }

    /**
     * Reads text in the same pattern formatDate writes, so a formatted date parses back to the
     * same day. SimpleDateFormat places a two-digit year within the 80 years before and 20 years
     * after the current time.
     */
    public static Date parseDate(String data) {

        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");
        Date myDate;
        try {
            myDate = sdf.parse(data);

        } catch (Exception e) {

            e.printStackTrace();
            Log.e("Error Data", "Convert data, string to data, error");
            // On any exception from parsing, the result is the epoch (time 0) rather than null.
            // Callers must compare with 0 to tell a failed parse from a real date.
            myDate = new Date();
            myDate.setTime(0);
        }

        return myDate;
    }

    public static String escapeSpaces(String link) {

        // Replaces every space with %20 so the link can be used as a URL; other characters are
        // left unchanged, and a null link throws NullPointerException.
        return link.replace(" ", "%20");
    }

    public String getTitle() {
        return title;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setParseObject(ParseObject parseObject) {
        this.parseObject = parseObject;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setReleaseDate(Date releasedate) {
        this.releaseDate = releasedate;
    }

    public String getDirector() {
        return director;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public String getCast() {
        return this.cast;
    }

    public void setCast(String actor) {
        this.cast = actor;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public String getDateText() {
        return this.dateText;
    }

    public void setDateText(String dateText) {
        this.dateText = dateText;
        // Parses at once, so text that cannot be parsed is still stored as dateText while
        // releaseDate becomes the epoch.
        setReleaseDate(parseDate(dateText));
    }

    public String getRuntime() {
        return runtime;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getGenre() {
        return genre;
    }

    public void setRuntime(String runtime) {
        this.runtime = runtime;
    }

    public String getLanguage() {
        return language;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public ParseObject getParseObject() {
        return parseObject;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public int getPosition() {
        return position;
    }

}
