/*
 * Holds one result entry for a service problem. service_problem_id links it to its problem, and
 * the other values are matched by field name. ServiceProblemModel receives a list of these from
 * its "result" key.
 */
package com.evtelin.yotaapps.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResultModel implements Serializable {
    String date_time,reason,member_id,id,winner;
    @SerializedName("service_problem_id")
    String serviceProblemID;

    public String getId() {
        return id;
    }

    public String getServiceProblemID() {
        return serviceProblemID;
    }

    public String getWinner() {
        return winner;
    }

    public String getDate_time() {
        return date_time;
    }

    public String getReason() {
        return reason;
    }

    public String getMember_id() {
        return member_id;
    }
}
