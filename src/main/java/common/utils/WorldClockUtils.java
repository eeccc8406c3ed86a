package common.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.timezone.model.WorldClock;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the saved world clocks from worldclock.db and names the city of a zone id.
 */
public class WorldClockUtils {

    /**
     * The saved clocks in the order they were added. The table is created when it is missing, so a
     * first start gives an empty list.
     */
    public static List<WorldClock> loadWorldClocks(Context context) {
        List<WorldClock> clocks = new ArrayList<WorldClock>();
        // MODE_PRIVATE keeps the file to this app. It is opened and closed on each call.
        SQLiteDatabase db = context.openOrCreateDatabase("worldclock.db", Context.MODE_PRIVATE, null);
        db.execSQL("create table if not exists world_clock"
                + " (id integer primary key autoincrement, zone_id text, position integer)");
        // order by id keeps the adding order. position is read but plays no part in the order.
        Cursor cursor = db.rawQuery("select id, zone_id, position from world_clock order by id", null);
        while (cursor.moveToNext()) {
            WorldClock clock = new WorldClock();
            clock.rowId = cursor.getInt(0);
            clock.timeZoneId = cursor.getString(1);
            clock.position = cursor.getInt(2);
            clocks.add(clock);
        }
        cursor.close();
        db.close();
        return clocks;
    }

    /**
     * The last part of a zone id, for people to read: "America/New_York" gives "New York".
     */
    public static String getCityName(String zoneId) {
        // With no '/', lastIndexOf gives -1 and the whole id is kept, so "UTC" stays "UTC".
        return zoneId.substring(zoneId.lastIndexOf('/') + 1).replace('_', ' ');
    }
}
