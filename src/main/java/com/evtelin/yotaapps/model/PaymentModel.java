package com.evtelin.yotaapps.model;

import java.io.Serializable;

public class PaymentModel implements Serializable {
    String id,transaction,status,serviceName,serviceOwner,dateTime,image;
}
