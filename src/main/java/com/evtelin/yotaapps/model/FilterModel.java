/*
 * Carries the chosen search filter as strings and a list, filled through setters and passed on as
 * a Serializable value.
 */
package com.evtelin.yotaapps.model;

import java.io.Serializable;
import java.util.List;

/**
 * The search filter that FilterActivity hands back to the service lists.
 */
public class FilterModel implements Serializable {
    /**
     * Null until setCategoryID is called; the setter stores the caller's list itself, not a copy,
     * so later edits to that list show here.
     */
    List<String> categoryID;
    /**
     * Kept as text, so turning radius or prices into numbers is left to whoever reads them.
     */
    String radius, minPrice, maxPrice, gender;
    /**
     * Starts false until setFilter is called.
     */
    boolean filter;

    public List<String> getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(List<String> categoryID) {
        this.categoryID = categoryID;
    }

    public String getRadius() {
        return radius;
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setFilter(boolean filter) {
        this.filter = filter;
    }
}
