package app.chat.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A server config value kept on the device (config id and its value). DatabaseHelper creates its
 * table.
 */
@DatabaseTable(tableName = "configrecord")
public class ConfigRecord {

    @DatabaseField(id = true)
    private String configId;

    @DatabaseField
    private String value;
}
