/*
 * Holds a points amount as text, null when unset.
 */
package com.evtelin.yotaapps.model;

import java.io.Serializable;

public class PointsModel implements Serializable {
    String amount;

    public String getAmount() {
        return amount;
    }
}
