/*
 * Holds one discussion message and the replies nested under it, as Gson builds them from JSON.
 * Each message keeps its service and member ids, author name and timestamp as strings. The
 * "replies" array becomes a list of RepliesModel objects.
 */
package com.evtelin.yotaapps.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class DiscussModel implements Serializable {
    String message,id;
    @SerializedName("service_id")
    String serviceID;
    @SerializedName("member_id")
    String memberID;
    @SerializedName("member_name")
    String  name;
    @SerializedName("date_time")
    String dateTime;

    /**
     * Left null, not empty, when the JSON has no "replies" key, so callers must check for null
     * before iterating.
     */
    @SerializedName("replies")
    ArrayList<RepliesModel> repliesModelList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getMessage() {
        return message;
    }

    public String getServiceID() {
        return serviceID;
    }



    public String getMemberID() {
        return memberID;
    }

    public ArrayList<RepliesModel> getRepliesModelList() {
        return repliesModelList;
    }

    /**
     * Shaped like the enclosing message, plus parent_id. As a non-static inner class, each reply
     * holds a hidden reference to an enclosing DiscussModel. Java serialization of a reply writes
     * that enclosing instance too when one is set.
     */
    public class RepliesModel implements Serializable{
        String message,id;
        @SerializedName("service_id")
        String serviceID;
        @SerializedName("member_id")
        String memberID;
        @SerializedName("member_name")
        String  name;
        @SerializedName("parent_id")
        String  parentID;
        @SerializedName("date_time")
        String dateTime;

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }

        public String getParentID() {
            return parentID;
        }

        public String getServiceID() {
            return serviceID;
        }

        public String getMemberID() {
            return memberID;
        }

        public String getMessage() {
            return message;
        }

        public String getDateTime() {
            return dateTime;
        }
    }
}
