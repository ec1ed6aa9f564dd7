/*
 * Holds one transaction history row read from JSON, with every value, including amount and
 * balance, kept as a string. transactionType, userName and dateTime come from the keys "type",
 * "member_name" and "date_time". The other fields are matched by their own names, and nothing here
 * parses or formats the numbers.
 */
package com.evtelin.yotaapps.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HistoryModel implements Serializable {
    String id, transactionTypeStatus, amount, balance;
    @SerializedName("type")
    String transactionType;
    @SerializedName("member_id")
    String memberID;

    /**
     * Read as a single string, so any structure in it is left for the caller to interpret.
     */
    @SerializedName("params")
    String params;
    @SerializedName("date_time")
    String dateTime;

    String transactionStatus;

    @SerializedName("member_name")
    String userName;



    public String getTransactionType() {
        return transactionType;
    }

    public String getMemberID() {
        return memberID;
    }

    public String getParams() {
        return params;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getId() {
        return id;
    }

    public String getTransactionStatus() {
        return transactionStatus;
    }

    public String getTransactionTypeStatus() {
        return transactionTypeStatus;
    }

    public String getAmount() {
        return amount;
    }

    public String getBalance() {
        return balance;
    }

    public String getUserName() {
        return userName;
    }
}
