/*
 * Holds the two USD wallet amounts, revenue and top-up, as the strings read from JSON.
 * getTotalBalance parses and adds them.
 */
package com.evtelin.yotaapps.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class USDWalletModel implements Serializable {

    @SerializedName("wallet_revenue")
    String wallet_revenue;
    @SerializedName("wallet_topup")
    String wallet_topup;

    public String getWallet_topup() {
        return wallet_topup;
    }

    public String getWallet_revenue() {
        return wallet_revenue;
    }

    /**
     * For example, topup "12.50" and revenue null give 12.5 + 0.0 = 12.5. Non-numeric text,
     * including a blank " ", is not turned into "0", and Double.parseDouble throws
     * NumberFormatException.
     */
    public double getTotalBalance() {
        // missing or empty values count as zero
        String topup = wallet_topup;
        if(topup==null){
            topup  = "0";
        } else if (topup.length() <= 0){
            topup  = "0";
        }
        String revenue = wallet_revenue;
        if(revenue==null){
            revenue  = "0";
        } else if (revenue.length() <= 0){
            revenue  = "0";
        }
        double total = Double.parseDouble(topup)+Double.parseDouble(revenue);
        return total;
    }
}
