/*
 * Holds one payment record as plain strings, with no serialization annotations, so any mapping
 * must use the exact field names. id and image are stored but have no getter.
 */
package com.evtelin.yotaapps.model;

import java.io.Serializable;

public class PaymentModel implements Serializable {
    String id,transaction,status,serviceName,serviceOwner,dateTime,image;

    public String getTransaction() {
        return transaction;
    }

    public String getStatus() {
        return status;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getServiceOwner() {
        return serviceOwner;
    }

    public String getDateTime() {
        return dateTime;
    }
}
