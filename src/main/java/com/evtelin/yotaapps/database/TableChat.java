/*
 * ORMLite maps this class to the chat table, with each annotated field as a column.
 */
package com.evtelin.yotaapps.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A chat message kept on the device.
 */
@DatabaseTable(tableName = "chat")
public class TableChat {
    /**
     * Because of generatedId, the database assigns this value when a row is inserted.
     */
    @DatabaseField(generatedId = true)
    int id;
    @DatabaseField
    String serviceTakenId;
    @DatabaseField
    String fromId;
    @DatabaseField
    String message;
    @DatabaseField
    String dateTime;

    /**
     * ORMLite needs this no-argument constructor to build objects when it reads rows.
     */
    public TableChat() {
    }
}
