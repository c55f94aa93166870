/*
 * Adds course reminders to the device calendar and removes them by title. addCalendarEvent first
 * gets a calendar id from calendarId, then inserts the event into that calendar, then a reminder
 * tied to the event id read from the returned Uri. Each step needs the id from the one before it,
 * so the order cannot change.
 */
package tv.aniu.dzlc.common.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.TimeZone;

/**
 * Course reminders in the device calendar: an event titled with the course subject, one hour
 * long, with an alarm previousDate days before (0: at the start).
 */
public class CalendarReminderUtils {

    private static final String ACCOUNT_NAME = "aniu";

    /**
     * Uses the _ID of the first row of the Calendars table, whichever calendar that is. A local
     * calendar is created only when the device has none. try-with-resources closes the cursor, and
     * a null cursor falls through to the creation step.
     */
    private static long calendarId(Context context) {
        try (Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        }
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Calendars.NAME, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.VISIBLE, 1);
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        // The provider lets only sync adapters insert calendars, so the Uri carries
        // CALLER_IS_SYNCADAPTER with an account name and type matching the values.
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        Uri created = context.getContentResolver().insert(uri, values);
        // The new row id is the last segment of the returned Uri; -1 tells addCalendarEvent that
        // no calendar could be had.
        return created == null ? -1 : Long.parseLong(created.getLastPathSegment());
    }

    /**
     * Returns true only when the event and its reminder were both inserted. Any exception, such as
     * a SecurityException when calendar permission is missing, is logged and gives false.
     */
    public static boolean addCalendarEvent(Context context, String title, String description, long startTime, int previousDate) {
        try {
            long calId = calendarId(context);
            if (calId < 0) {
                return false;
            }
            ContentValues event = new ContentValues();
            event.put(CalendarContract.Events.TITLE, title);
            event.put(CalendarContract.Events.DESCRIPTION, description);
            event.put(CalendarContract.Events.CALENDAR_ID, calId);
            event.put(CalendarContract.Events.DTSTART, startTime);
            // The event ends one hour after the start: 60 * 60 * 1000 = 3,600,000 ms. The long
            // literal keeps the sum in long.
            event.put(CalendarContract.Events.DTEND, startTime + 60 * 60 * 1000L);
            event.put(CalendarContract.Events.HAS_ALARM, 1);
            // The provider requires a time zone for events that are not all-day.
            event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            Uri eventUri = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
            // Without an event id there is nothing to attach a reminder to.
            if (eventUri == null) {
                return false;
            }
            ContentValues reminder = new ContentValues();
            reminder.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(eventUri.getLastPathSegment()));
            // Minutes before the start. For example, previousDate 1 gives 1 * 24 * 60 = 1440, a
            // day ahead, and 0 alerts at the start.
            reminder.put(CalendarContract.Reminders.MINUTES, previousDate * 24 * 60);
            reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            // A false here still leaves the event inserted above in the calendar.
            return context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminder) != null;
        } catch (Exception e) {
            LogUtils.e(e.toString());
            return false;
        }
    }

    /** Deletes the events with this title. */
    public static void deleteCalendarEvent(Context context, String title) {
        // Matches the exact title across all calendars, so every event with that title goes.
        // Failures are only logged.
        try {
            context.getContentResolver().delete(CalendarContract.Events.CONTENT_URI,
                    CalendarContract.Events.TITLE + "=?", new String[]{title});
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }
}
