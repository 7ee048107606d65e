package net.nornenex.app.event.service.dao;

import android.content.Context;

import net.nornenex.app.core.service.dao.SmartDBHelper;
import net.nornenex.app.event.model.ContactMembers;

/**
 * The file nornenex_event_contact.db is at schema version 1 and holds only the ContactMembers
 * table.
 */
public class ContactDBHelper extends SmartDBHelper {
    private static final Class<?>[] entityClasses = {ContactMembers.class};

    public ContactDBHelper(Context context) {
        super(context, "nornenex_event_contact.db", null,
                1, entityClasses);
    }
}
