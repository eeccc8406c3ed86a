/*
 * Robolectric tests of the world clock, where TimeZoneActivity lists saved cities and
 * WorldClockEditActivity is the city picker it starts for a result. addCity walks that round trip
 * by hand: it starts the picker from the captured intent, taps the named city and passes the
 * picker's result back. Shown times are checked against SimpleDateFormat in the city's zone with a
 * one-minute tolerance. countRows reads the clocks' database file directly to prove rows were
 * saved or deleted.
 */
package com.easy.smart.alltoolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.easy.smart.alltoolbox.Timezone.activity.TimeZoneActivity;
import com.easy.smart.alltoolbox.Timezone.activity.WorldClockEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class WorldClockTest {

    /**
     * Formats the instant in the named zone with the default locale; an unknown zone id formats as
     * GMT.
     */
    static String at(String zoneId, String pattern, long millis) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(TimeZone.getTimeZone(zoneId));
        return format.format(new Date(millis));
    }

    /** The text shows the zone's time now, or a minute ago where the test crossed a minute. */
    static void assertNow(String zoneId, String pattern, CharSequence shown) {
        // Example: a row filled at 10:59:59.9 and checked at 11:00:00.1 shows 10:59, which matches
        // the time a minute earlier.
        long now = System.currentTimeMillis();
        assertTrue(shown + " in " + zoneId, shown.toString().equals(at(zoneId, pattern, now))
                || shown.toString().equals(at(zoneId, pattern, now - 60000)));
    }

    /** Picks the city through the real picker, as the add button does, and hands its result back. */
    static void addCity(TimeZoneActivity activity, String city) {
        activity.findViewById(R.id.iv_add_country).performClick();
        Intent pickerIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The picker is built from the captured intent, so it sees any extras the list screen put
        // there.
        WorldClockEditActivity picker = Robolectric.buildActivity(WorldClockEditActivity.class, pickerIntent).setup().get();
        ListView list = picker.findViewById(R.id.list_view_city);
        // If no city has that name, nothing is clicked and the picker assertion below fails.
        for (int i = 0; i < picker.cities.size(); i++) {
            if (picker.cities.get(i).name.equals(city)) {
                list.performItemClick(null, i, i);
                break;
            }
        }
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The test passes 1001 as the request code, so it expects the list screen to have started
        // the picker with that code.
        activity.onActivityResult(1001, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    static String rowText(TimeZoneActivity activity, int position, int id) {
        // Asks the adapter for a new row with no view to recycle, so the text reflects the data
        // now.
        View row = activity.adapter.getView(position, null, activity.listView);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void addedCitiesAreListedTappedIntoTheHeaderAndRemoved() {
        TimeZoneActivity activity = Robolectric.buildActivity(TimeZoneActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.noDataView.getVisibility());
        assertEquals(View.GONE, activity.listView.getVisibility());

        addCity(activity, "Kolkata");
        addCity(activity, "New York");
        assertEquals(View.GONE, activity.noDataView.getVisibility());
        assertEquals(2, activity.listView.getAdapter().getCount());
        // Rows keep the order added: Kolkata at 0, New York at 1.
        assertEquals("New York", rowText(activity, 1, R.id.text_view_world_clock));
        assertNow("America/New_York", "hh:mm a", rowText(activity, 1, R.id.text_view_world_clock_time));
        assertNow("Asia/Kolkata", "hh:mm a", rowText(activity, 0, R.id.text_view_world_clock_time));
        assertNow("Asia/Kolkata", "EE dd MMMM", rowText(activity, 0, R.id.text_view_world_clock_date));

        // Tapping a row copies its city, time and date into the header views.
        activity.listView.performItemClick(null, 1, 1);
        assertEquals("New York", activity.nameView.getText().toString());
        assertNow("America/New_York", "hh:mm a", activity.timeView.getText());
        assertNow("America/New_York", "EE dd MMMM", activity.dateView.getText());

        // Long-press, confirm: the row leaves the list and the database.
        activity.listView.getOnItemLongClickListener().onItemLongClick(activity.listView, null, 0, 0);
        // Confirming removes row 0, Kolkata, leaving New York.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertEquals(1, activity.clocks.size());
        assertEquals("America/New_York", activity.clocks.get(0).timeZoneId);
        assertEquals(1, countRows(activity));
        // The header's zone is not checked here, only the shape of its time and date.
        assertTrue(activity.timeView.getText().toString().matches("\\d\\d:\\d\\d (AM|PM)"));
        assertTrue(activity.dateView.getText().toString().matches("\\w+ \\d\\d \\w+"));

        // Deleting the last row empties the table and swaps the list for the no-data view.
        activity.listView.getOnItemLongClickListener().onItemLongClick(activity.listView, null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertEquals(0, countRows(activity));
        assertEquals(View.VISIBLE, activity.noDataView.getVisibility());
        assertEquals(View.GONE, activity.listView.getVisibility());
    }

    @Test
    public void savedClocksComeBackInTheOrderAdded() {
        TimeZoneActivity first = Robolectric.buildActivity(TimeZoneActivity.class).setup().get();
        addCity(first, "Tokyo");
        addCity(first, "Berlin");
        // A new activity reads the same database file, so the two saved cities reload in the order
        // added.
        TimeZoneActivity again = Robolectric.buildActivity(TimeZoneActivity.class).setup().get();
        assertEquals("Asia/Tokyo", again.clocks.get(0).timeZoneId);
        assertEquals("Europe/Berlin", again.clocks.get(1).timeZoneId);
        assertEquals(View.VISIBLE, again.listView.getVisibility());
    }

    @Test
    public void theNoButtonKeepsTheCity() {
        TimeZoneActivity activity = Robolectric.buildActivity(TimeZoneActivity.class).setup().get();
        addCity(activity, "Tokyo");
        activity.listView.getOnItemLongClickListener().onItemLongClick(activity.listView, null, 0, 0);
        // No dismisses the dialog and leaves the row in the database.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_no).performClick();
        assertEquals(1, countRows(activity));
    }

    @Test
    public void backFromThePickerAddsNothing() {
        // Built without the list screen's intent, which is enough for the back button check.
        WorldClockEditActivity picker = Robolectric.buildActivity(WorldClockEditActivity.class).setup().get();
        picker.findViewById(R.id.btnback).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
    }

    static int countRows(Activity activity) {
        // Opens the same file in private mode, 0, counts the rows, then closes cursor and database
        // so no handle carries into later tests.
        SQLiteDatabase db = activity.openOrCreateDatabase("worldclock.db", 0, null);
        Cursor cursor = db.rawQuery("select count(*) from world_clock", null);
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        db.close();
        return count;
    }
}
