/*
 * Keeps calendars, events and reminders in memory for calendar tests, each as a list of
 * ContentValues chosen by the URI path. insert copies the values, gives each row an _id one past
 * the table's size and returns the URI with that number appended. query returns only the _id
 * column of every row in the table. delete removes rows by the title in args[0], update changes
 * nothing and returns 0, and getType returns null. The lists are package-private so tests in this
 * package can inspect what the app wrote.
 */
package tv.aniu.dzlc.main.user.course;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.ArrayList;
import java.util.List;

/** Stands in for the device's calendar provider: keeps calendars, events and reminders in memory. */
public class CalendarProvider extends ContentProvider {
    final List<ContentValues> calendars = new ArrayList<>();
    final List<ContentValues> events = new ArrayList<>();
    final List<ContentValues> reminders = new ArrayList<>();

    private List<ContentValues> table(Uri uri) {
        String path = uri.getPath();
        // Paths starting with /calendars or /events pick those tables; every other path, reminders
        // included, goes to the reminders list.
        return path.startsWith("/calendars") ? calendars : path.startsWith("/events") ? events : reminders;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // Projection, selection and sort order are ignored; the cursor always has just the _id
        // column.
        MatrixCursor c = new MatrixCursor(new String[]{CalendarContract.Calendars._ID});
        // Every row of the table is returned; after two inserts that gives ids 1 and 2.
        for (ContentValues v : table(uri)) c.addRow(new Object[]{v.getAsLong("_id")});
        return c;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        List<ContentValues> t = table(uri);
        // The values are copied, so later changes by the caller do not alter the stored row.
        ContentValues v = new ContentValues(values);
        // The id is taken before the row is added, so the first row in a table gets 1.
        v.put("_id", (long) t.size() + 1);
        t.add(v);
        // The query is cleared and the new size appended, which equals the _id just given; for
        // example, the third event gets /events/3.
        return uri.buildUpon().clearQuery().appendPath(String.valueOf(t.size())).build();
    }

    /** Deletes by the title the app selects on ("title=?"). */
    @Override
    public int delete(Uri uri, String selection, String[] args) {
        List<ContentValues> t = table(uri);
        int before = t.size();
        // The selection string is ignored; every row of that table whose title equals args[0] is
        // removed, and a row without a title never matches.
        t.removeIf(v -> args[0].equals(v.getAsString(CalendarContract.Events.TITLE)));
        // The number of rows removed, 0 when nothing matched.
        return before - t.size();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
