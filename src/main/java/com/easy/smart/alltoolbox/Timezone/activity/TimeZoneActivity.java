/*
 * Shows a list of saved world clocks kept in a local SQLite table, under a header that shows a
 * city name, date and time. onCreate loads the clocks through WorldClockUtils and then either
 * shows the no-data text or binds a WorldClockAdapter. Tapping a row rewrites the header for that
 * row's time zone. The add button opens WorldClockEditActivity, and an OK result inserts a row
 * into world_clock and appends the clock to the shared clocks list. Between onStart and onStop a
 * time-tick receiver asks the adapter to redraw, and each back action advances a shared ad
 * counter.
 */
package com.easy.smart.alltoolbox.Timezone.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.ads.AdFlags;
import app.timezone.adapter.WorldClockAdapter;
import app.timezone.model.WorldClock;
import app.timezone.ui.ClearCityListener;

import common.utils.WorldClockUtils;


import com.easy.smart.alltoolbox.R;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class TimeZoneActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * Created once with the activity, so the same instance is registered in onStart and
     * unregistered in onStop.
     */
    public BroadcastReceiver timeTickReceiver = new TimeTickReceiver();
    public WorldClockAdapter adapter;
    public Activity activity;
    /**
     * Every WorldClockAdapter built here is given this list. onActivityResult appends to it and
     * then refreshes or rebuilds the adapter.
     */
    public List<WorldClock> clocks;
    public ImageView backButton;
    public ImageView addCountryButton;
    public ListView listView;
    public TextView timeView;
    public TextView dateView;
    public TextView nameView;
    public TextView noDataView;


    @SuppressLint("WrongConstant")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any successful result from
        // a child activity adds a clock.
        if (resultCode == RESULT_OK) {
            WorldClock clock = new WorldClock();
            // Reads the chosen zone id from the result extra under the key as written. A new clock
            // is always stored at position 0.
            clock.timeZoneId = data.getStringExtra("2131034148");
            clock.position = 0;
            SQLiteDatabase db = this.openOrCreateDatabase("worldclock.db", MODE_PRIVATE, null);
            // The null first value lets SQLite assign the row id, and the two placeholders take
            // the zone id and the position in column order.
            db.execSQL("insert into " + "world_clock" + " values (null, ?, ?)", new Object[]{clock.timeZoneId, clock.position});
            // last_insert_rowid is tracked per connection, so it must run on this same db before
            // it is closed.
            Cursor cursor = db.rawQuery("select last_insert_rowid()", null);
            int lastInsertId = 0;
            // The loop keeps the last value read. If the cursor has no row, the id stays 0.
            while (cursor.moveToNext()) {
                lastInsertId = cursor.getInt(0);
            }
            cursor.close();
            db.close();
            // Storing the row id ties the in-memory clock to its table row.
            clock.rowId = lastInsertId;
            clocks.add(clock);
            // adapter is still null when onCreate found no saved clocks, so the else branch builds
            // the adapter and wires the list for the first time.
            if (adapter != null) {
                Log.e("WorldClockActivity", "onActivityResult: iffffffffff");
                if (clocks.size() == 0) {
                    noDataView.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    adapter = new WorldClockAdapter(TimeZoneActivity.this, clocks);

                    nameView.setText("Kolkata");
                    String[] arrOfStr = getCurrentDateText().split(", ");
                    String dateStr = "";
                    String timeStr = "";
                    dateStr = arrOfStr[0];
                    timeStr = arrOfStr[1];
                    dateView.setText(dateStr + "");
                    timeView.setText(timeStr + "");
                    listView.setAdapter(adapter);
                    listView.setOnItemClickListener(TimeZoneActivity.this);
                    registerForContextMenu(listView);
                } else {
                    noDataView.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }
            } else {
                Log.e("WorldClockActivity", "onActivityResult: elseeeeeeee");
                noDataView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                // This is the first adapter for this screen, so the item-click listener and
                // context menu are attached here as in onCreate.
                adapter = new WorldClockAdapter(TimeZoneActivity.this, clocks);
                nameView.setText("Kolkata");

                String[] arrOfStr = getCurrentDateText().split(", ");
                String dateStr = "";
                String timeStr = "";
                dateStr = arrOfStr[0];
                timeStr = arrOfStr[1];
                dateView.setText(dateStr + "");
                timeView.setText(timeStr + "");
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(TimeZoneActivity.this);
                registerForContextMenu(listView);
            }
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.t_activity_timezone);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Colouring the status bar needs the system-bar-backgrounds flag set and translucent
            // status cleared, and the call exists only from Lollipop, hence the version check.
            window.setStatusBarColor(getResources().getColor(R.color.topbarrrr));
        }
        activity = TimeZoneActivity.this;
        clocks = WorldClockUtils.loadWorldClocks(this);
        listView = (ListView) findViewById(R.id.list_view_world_clock);
        timeView = (TextView) findViewById(R.id.tv_time);
        dateView = (TextView) findViewById(R.id.tv_date);
        nameView = (TextView) findViewById(R.id.tv_name);
        addCountryButton = (ImageView) findViewById(R.id.iv_add_country);
        backButton = (ImageView) findViewById(R.id.btnback);
        noDataView = (TextView) findViewById(R.id.tv_no_data);
        addCountryButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        // With no saved clocks the adapter stays null and the no-data text is shown. The header
        // still shows Kolkata's current time.
        if (clocks.size() == 0) {
            noDataView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            nameView.setText("Kolkata");
            // The formatted text has exactly one ", " between a day-and-month part and an hh:mm
            // AM/PM part. The split therefore gives two pieces: index 0 is the date and index 1 is
            // the time.
            String[] arrOfStr = getCurrentDateText().split(", ");
            String dateStr = "";
            String timeStr = "";
            dateStr = arrOfStr[0];
            timeStr = arrOfStr[1];
            dateView.setText(dateStr + "");
            timeView.setText(timeStr + "");
        } else {
            noDataView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            adapter = new WorldClockAdapter(TimeZoneActivity.this, clocks);

            nameView.setText("Kolkata");
            String[] arrOfStr = getCurrentDateText().split(", ");
            String dateStr = "";
            String timeStr = "";
            dateStr = arrOfStr[0];
            timeStr = arrOfStr[1];
            dateView.setText(dateStr + "");
            timeView.setText(timeStr + "");
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(TimeZoneActivity.this);
            registerForContextMenu(listView);
        }

        // The long-click listener is attached even when the list is hidden.
        listView.setOnItemLongClickListener(new ClearCityListener(TimeZoneActivity.this));
        SharedPreferences settings = getApplicationContext()
                .getSharedPreferences("Timezone", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("recordPref", true);
        boolean recordpref = true;
        // Editor changes are not visible to getBoolean until applied, so this reads the stored
        // value. It is true on first run, when no key exists, and false after the apply below. The
        // pending put of true is overwritten by the later put of false.
        recordpref = settings.getBoolean("recordPref", true);
        if (recordpref) {
            View view = findViewById(R.id.iv_add_country);
            final TapTarget target = TapTarget.forView(view,
                    "Add Country","Easily Read Country Time");

            target.cancelable(false);
            target.targetRadius(60);
            target.targetCircleColor(R.color.main_back_color);

            // An empty listener keeps the library's default tap handling.
            TapTargetView.showFor(this,
                    target,

                    new  TapTargetView.Listener() {
                    });

            // Once this false value is applied, later launches skip the tour.
            editor.putBoolean("recordPref", false);
            editor.apply();
        }
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position is used directly as the index into clocks, the same list the adapter
        // was built on.
        WorldClock clock = clocks.get(position);
        nameView.setText((WorldClockUtils.getCityName(clock.timeZoneId)) + "");

        TimeZone timeZoneId = TimeZone.getTimeZone(clock.timeZoneId);

        GregorianCalendar calendar = new GregorianCalendar(timeZoneId);
        // This formatter uses the device default locale, unlike getCurrentDateText, which forces
        // English. The same pattern keeps the ", " split valid.
        SimpleDateFormat formatter = new SimpleDateFormat("EE dd MMMM, hh:mm a");
        // The calendar only supplies the current instant. The formatter's zone decides which local
        // time is printed.
        formatter.setTimeZone(timeZoneId);
        String currentTime = formatter.format(calendar.getTime());
        Log.e("WorldClockActivity", "onActivityResult: str format-->" + currentTime);
        String[] arrOfStr = currentTime.split(", ");
        String dateStr = "";
        String timeStr = "";
        dateStr = arrOfStr[0];
        timeStr = arrOfStr[1];
        dateView.setText(dateStr + "");
        timeView.setText(timeStr + "");
    }

    public String getCurrentDateText() {
        // The English locale keeps day and month names the same on every device.
        SimpleDateFormat formatter = new SimpleDateFormat("EE dd MMMM, hh:mm a",
                Locale.ENGLISH);
        // The header that shows this text names Kolkata, so the time is Kolkata's.
        formatter.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
        String currentDate = formatter.format(Calendar.getInstance().getTime()
                .getTime());
        return currentDate;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The counter cycles 0 to 3. For example, a value of 3 becomes 4 and is reset to 0 at
        // once.
        AdFlags.adCount = AdFlags.adCount + 1;

        if(AdFlags.adCount==4){
            AdFlags.adCount = 0;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add_country:
                // onActivityResult does not compare against 1001, so this code only tags the
                // request.
                startActivityForResult(new Intent(this, WorldClockEditActivity.class), 1001);
                break;

            case R.id.btnback:
                onBackPressed();

                break;
            default:
                break;
        }
    }

    public void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        // ACTION_TIME_TICK is only delivered to receivers registered at runtime, once per minute,
        // and only while the screen is started.
        registerReceiver(timeTickReceiver, filter);
    }

    public void onStop() {
        super.onStop();
        // This unregister pairs with the register in onStart. Both use the same receiver field.
        unregisterReceiver(timeTickReceiver);
    }

    // Refreshes the listed clocks every minute.
    public class TimeTickReceiver extends BroadcastReceiver {
        public void onReceive(Context context, Intent intent) {
            // adapter is null while no clocks exist, so ticks are ignored until one is added.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
