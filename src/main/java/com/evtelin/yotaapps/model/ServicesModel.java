/*
 * Holds one service listing read from JSON, with price range, rating count, favorite flag and
 * coordinates all kept as strings. Some fields are declared between methods, which has no effect
 * on mapping. Setters cover id, member_id, distance, state, ownerName and the favorite flag.
 * getImage swaps a missing avatar for a placeholder URL.
 */
package com.evtelin.yotaapps.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ServicesModel implements Serializable {
    @SerializedName("latitude")
    String latitude;
    @SerializedName("longitude")
    String longitude;
    @SerializedName("category_name")
    String categoryName;
    String description;
    @SerializedName("count_rate")
    String count_rate;
    String distance;
    String id;
    @SerializedName("min_price")
    String minPrice;
    @SerializedName("max_price")
    String maxPrice;
    String price;
    String specification;
    String status;
    @SerializedName("country_id")
    String countryID;
    /**
     * A string, not a boolean, so callers compare its text. setFavorit lets the flag be changed
     * locally after parsing.
     */
    @SerializedName("is_favorite")
    String favorit;
    @SerializedName("owner_name")
    String ownerName;
    @SerializedName("avatar_url")
    String image;
    @SerializedName("post_date")
    String postDate;
    @SerializedName("category_id")
    String categoryID;
    String member_id;

    public String getCategoryName() {
        return categoryName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    /**
     * Unannotated like distance, so it is matched by name or filled through setState.
     */
    String state;

    public String getFavorit() {
        return favorit;
    }

    public void setFavorit(String favorit) {
        this.favorit = favorit;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getImages1() {
        return images1;
    }

    public String getImages2() {
        return images2;
    }

    public String getImages3() {
        return images3;
    }

    /**
     * Matched by field names images1 to images3. They stay null when the JSON does not use those
     * exact keys.
     */
    String images1,images2,images3;


    public String getMinPrice() {
        return minPrice;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public String getCountryID() {
        return countryID;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCategoryID() {
        return categoryID;
    }

    @SerializedName("name")
    String name;

    public String getSpecification() {
        return specification;
    }

    public String getDescription() {
        return description;
    }

    public String getPrice() {
        return price;
    }

    public String getPostDate() {
        return postDate;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMember_id() {
        return member_id;
    }

    public String getStatus() {
        return status;
    }

    public String getDistance() {
        return distance;
    }

    public String getState() {
        return state;
    }

    /**
     * Returns the same latitude field as getLatitude. getServiceLongitude likewise mirrors
     * getLongitude, so both pairs always agree.
     */
    public String getServiceLatitude() {
        return latitude;
    }

    public String getServiceLongitude() {
        return longitude;
    }

    public String getCountRate(){return count_rate;}

    /**
     * When the avatar is null or an empty string, writes the placeholder URL into the field and
     * returns it. Later reads see the placeholder, and a whitespace-only value is kept.
     */
    public String getImage() {
        if (image == null) {
            image = "http://images2.imagebam.com/2f/bb/15/eb6729975881484.png";
        } else if (image.equals("")) {
            image = "http://images2.imagebam.com/2f/bb/15/eb6729975881484.png";
        }
        return image;
    }


}
