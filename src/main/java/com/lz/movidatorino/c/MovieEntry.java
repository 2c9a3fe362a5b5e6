/*
 * Holds a film's list-level data (name, thumbnail, link) together with its Parse record and an
 * index, as plain getters and setters with no checks on the values.
 */
package com.lz.movidatorino.c;

import com.parse.ParseObject;

//oggetto con le informazioni essenziali di ogni film

public class MovieEntry {

    private String name;
    private String thumbnail;
    private String link;
    /**
     * Starts at 0 until setIndex is called.
     */
    private int index = 0;

    private ParseObject parseObject;


    public String getName() {
        return name;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setParseObject(ParseObject parseObject) {
        this.parseObject = parseObject;
    }

    public void setName(String nome) {
        this.name = nome;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }


    public String getLink() {
        return this.link;
    }

    public void setLink(String link) {
        this.link = link;
    }


    public int getIndex() {
        return index;
    }


    public ParseObject getParseObject() {
        return parseObject;
    }

}
