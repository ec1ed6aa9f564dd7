/*
 * A plain holder for a category or banner: the string fields are read through getters, and checked
 * is the one flag with a setter, so a list can mark and unmark items.
 */
package com.evtelin.yotaapps.model;

import java.io.Serializable;

/**
 * A service category; the banners arrive in the same shape, with title, date and content.
 */
public class CategoryModel implements Serializable {
    /**
     * Any of these left unfilled stays null, so a reader must check before use.
     */
    String id, name, image, title, date, content;
    /**
     * Starts false; setChecked changes this shared object in place, so every holder of it sees the
     * change.
     */
    boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getContent() {
        return content;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
