/*
 * Reads and writes per-thread download progress rows keyed by name and downPath, with one row per
 * thread id. The downloader inserts these rows and reads them back as a threadId-to-length map in
 * order to resume. While a download runs, it updates each row's length, ratio and status. It
 * deletes the rows when a run starts and again when one completes. Both update methods open a
 * writable database, run their statements inside a transaction, and end the transaction and close
 * the database in finally.
 */
package net.nornenex.app.core.utils.download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.nornenex.app.core.service.dao.BaseDAO;

public class DowloadElementDAO extends BaseDAO<DowloadElement> {

    public DowloadElementDAO(Context context)
    {
        super(new DowloadDBHelper(context));
    }

    /**
     * Builds a map from threadId to downLength. If two rows share a thread id, the row returned
     * last wins.
     */
    public Map<Integer, Integer> getDownloadedLength(String name, String downPath)
    {
        Map<Integer, Integer> data = new HashMap<Integer, Integer>();
        List<DowloadElement> el = find(null, "name = ? and downPath = ?", new String[]{name, downPath}, null,
                null, null, null);
        for (DowloadElement e : el)
        {
            data.put(e.getThreadId(), e.getDownLength());
        }
        return data;
    }

    public boolean hasDownloading(String name, String downPath)
    {
        List<DowloadElement> e = find(null, "name = ? and downPath = ?", new String[]{name, downPath}, null,
                null, null, null);
        // Any matching row counts as an existing download, whatever its status.
        if (e != null && e.size() > 0)
            return true;
        return false;
    }

    public void deleteDownloading(String name, String downPath) {
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        // Removes every thread row for this name and URL in one statement.
        database.execSQL("DELETE FROM E_FILE_DOWNLOAD WHERE name = ? and downPath = ?", new Object[]{name, downPath});
        database.close();
    }

    public void updateDownloading(DownloadThread[] threads, String name, String downPath, int ratio, int status)
    {
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        try
        {
            database.beginTransaction();
            // Each row gets its own thread's currentDownloadSize, while ratio and status are the
            // same for every row. One transaction covers the whole batch, so readers see either
            // all the new lengths or none.
            for (DownloadThread thread : threads) {
                database.execSQL("UPDATE E_FILE_DOWNLOAD SET downLength=? , ratio = ? ,status = ? WHERE threadId=? AND name = ? AND downPath=?",
                        new String[]{String.valueOf(thread.currentDownloadSize), String.valueOf(ratio),
                                String.valueOf(status), String.valueOf(thread.id), name,
                                downPath});
            }
            database.setTransactionSuccessful();
        }
        finally
        {
            database.endTransaction();
            database.close();
        }
    }

    public void updateStatus(String name, String downPath, int status)
    {
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        try
        {
            database.beginTransaction();

            // When both values are null, every row in the table gets the status. When only one is
            // null, nothing matches, because SQL "= NULL" is never true.
            if (name == null && downPath == null)
            {
                database.execSQL("UPDATE E_FILE_DOWNLOAD SET status = ? ",
                        new String[]{String.valueOf(status)});
            }
            else
            {
                database.execSQL("UPDATE E_FILE_DOWNLOAD SET status = ? WHERE name = ? AND downPath=?",
                        new String[]{String.valueOf(status), name, downPath});
            }
            database.setTransactionSuccessful();
        }
        finally
        {
            database.endTransaction();
            database.close();
        }
    }

    public List<DowloadElement> getDownloadingCitiesOfflineMapPackage()
    {
        return find(null, null, null, "name,downPath", null, "ID DESC", null);
    }
}
