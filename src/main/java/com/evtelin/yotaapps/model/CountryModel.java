/*
 * Holds a country's name and code for reading; id is kept without a getter.
 */
package com.evtelin.yotaapps.model;

import java.io.Serializable;

public class CountryModel implements Serializable {
    String id, name, code;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
