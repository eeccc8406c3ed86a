/*
 * Shows one row per saved world clock: a city name derived from the clock's time zone ID, plus the
 * current date and time in that zone. Each call builds a calendar for the clock's zone and points
 * the shared formatter at the same zone. It then formats the current moment and splits the text at
 * ", " into a date part and a time part.
 */
package app.timezone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.timezone.model.WorldClock;

import common.utils.WorldClockUtils;

import com.easy.smart.alltoolbox.R;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

public class WorldClockAdapter extends ArrayAdapter<WorldClock> {
   public LayoutInflater inflater;
   /**
    * The pattern puts ", " only between the date and the time, which the split in getView relies
    * on.
    */
   public SimpleDateFormat timeFormat = new SimpleDateFormat("EE dd MMMM, hh:mm a");

   public WorldClockAdapter(Context context, List<WorldClock> clocks) {
      super(context, 0, clocks);
      this.inflater = LayoutInflater.from(context);
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      if (convertView == null) {
         convertView = inflater.inflate(R.layout.t_list_item_world_clock, parent, false);
      }
      WorldClock item = getItem(position);
      // An unknown zone ID makes TimeZone fall back to GMT rather than failing.
      TimeZone timeZone = TimeZone.getTimeZone(item.timeZoneId);
      GregorianCalendar calendar = new GregorianCalendar(timeZone);
      // The formatter is shared by all rows, so its zone must be reset each time or a row would
      // show the previous row's zone.
      timeFormat.setTimeZone(timeZone);
      TextView timeView = (TextView) convertView.findViewById(R.id.text_view_world_clock_time);
      TextView dateView = (TextView) convertView.findViewById(R.id.text_view_world_clock_date);
      ((TextView) convertView.findViewById(R.id.text_view_world_clock)).setText(WorldClockUtils.getCityName(item.timeZoneId));
      // parts[0] holds the weekday, day and month, and parts[1] the hour, minutes and AM/PM
      // marker.
      String[] parts = timeFormat.format(calendar.getTime()).split(", ");
      timeView.setText("" + parts[1]);
      dateView.setText("" + parts[0]);
      return convertView;
   }
}
