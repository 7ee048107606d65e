/*
 * Configures the SQLite helper for download records by passing SmartDBHelper a fixed database file
 * name, version 1 and a single entity class.
 */
package net.nornenex.app.core.utils.download;

import android.content.Context;

import net.nornenex.app.core.service.dao.SmartDBHelper;

public class DowloadDBHelper extends SmartDBHelper {

    private static final Class<?>[] entityClasses = {DowloadElement.class};
    private static final String DB_NAME = "nornenex_event_download.db";
    private static final int DB_VERSION = 1;

    public DowloadDBHelper(final Context context) {
        super(context, DB_NAME, null, DB_VERSION, entityClasses);
    }
}
