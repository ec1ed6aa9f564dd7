/*
 * Holds one project listing read from JSON, with coordinates, bid and dates kept as strings.
 * Setters cover only id, member_id, distance, state and ownerName, so these are the values callers
 * can overwrite after parsing. getImage replaces a missing avatar with a fixed placeholder URL.
 */
package com.evtelin.yotaapps.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProjectsModel implements Serializable {

    /**
     * No annotation, so these are matched by field name. distance and state can also be set
     * afterwards through their setters.
     */
    String distance,state, images1,images2,images3;
    @SerializedName("category_name")
    String categoryName;
    @SerializedName("latitude")
    String latitude;
    @SerializedName("longitude")
    String longitude;
    @SerializedName("category_id")
    String categoryID;
    @SerializedName("owner_name")
    String ownerName;
    @SerializedName("country_id")
    String countryID;
    @SerializedName("id")
    String id;
    @SerializedName("avatar_url")
    String image;
    @SerializedName("name")
    String name;
    @SerializedName("description")
    String description;
    @SerializedName("member_id")
    String member_id;

    public String getCategoryName() {
        return categoryName;
    }

    /**
     * Declared after a getter, but field order has no effect on Gson mapping.
     */
    @SerializedName("end_date")
    String endDate;
    @SerializedName("max_bid")
    String maxBid;
    @SerializedName("status")
    String status;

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

    public String getMaxBid() {
        return maxBid;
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


    public String getDescription() {
        return description;
    }

    public String getEndDate() {
        return endDate;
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
     * Stores the placeholder URL back into the field when the avatar is null or an empty string.
     * Later calls and any later serialization therefore see the placeholder, not the empty value.
     * A whitespace-only string is not empty and is returned unchanged.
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
