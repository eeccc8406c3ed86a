/*
 * Lets the user delete a world clock by long-pressing its row. The press opens a centred
 * confirmation dialog. Confirming removes the clock from the activity's list and from the
 * world_clock table, refreshes the adapter and resets the header display. Cancelling or touching
 * outside just closes the dialog.
 */
package app.timezone.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;

import app.timezone.model.WorldClock;

import com.easy.smart.alltoolbox.R;
import com.easy.smart.alltoolbox.Timezone.activity.TimeZoneActivity;

public class ClearCityListener implements AdapterView.OnItemLongClickListener {
   public final TimeZoneActivity activity;

   public ClearCityListener(TimeZoneActivity activity) {
      this.activity = activity;
   }

   @Override
   public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
      Log.v("long clicked", "pos: " + position);
      final Dialog dialog = new Dialog(activity.activity);
      // No title bar, and a transparent background lets the custom layout draw
      // its own shape.
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      dialog.setContentView(R.layout.t_custom_dailog_clear_country);
      dialog.setCanceledOnTouchOutside(true);
      Button yesButton = (Button) dialog.findViewById(R.id.btn_yes);
      ((Button) dialog.findViewById(R.id.btn_no)).setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            dialog.dismiss();
         }
      });
      yesButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // The position captured at press time picks the entry; removing it first yields the
            // row ID the delete statement needs.
            WorldClock removed = activity.clocks.remove(position);
            SQLiteDatabase database = activity.openOrCreateDatabase("worldclock.db", Context.MODE_PRIVATE, null);
            // rowId is an int, so concatenation gives a numeric literal, e.g. id = 7.
            database.execSQL("delete from world_clock where id = " + removed.rowId);
            database.close();
            // Notifying after the removal makes the list redraw without the deleted row.
            activity.adapter.notifyDataSetChanged();
            // Once the list is empty, the empty view shows and the list is hidden.
            if (activity.clocks.size() == 0) {
               activity.noDataView.setVisibility(View.VISIBLE);
               activity.listView.setVisibility(View.GONE);
            }
            // After any delete the header shows Kolkata and the activity's current date text,
            // whichever clock was removed.
            activity.nameView.setText("Kolkata");
            // getCurrentDateText must hold ", " or parts[1] throws.
            String[] parts = activity.getCurrentDateText().split(", ");
            activity.dateView.setText("" + parts[0]);
            activity.timeView.setText("" + parts[1]);
            dialog.dismiss();
         }
      });
      Window window = dialog.getWindow();
      // The dialog is centred and its height wraps its content.
      window.setGravity(Gravity.CENTER);
      // Width comes from the system display metrics; a 1080-pixel-wide screen gives a 972-pixel
      // dialog.
      double screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
      // Dialog takes 90% of the screen width
      window.setLayout((int) (screenWidth * 0.9), WindowManager.LayoutParams.WRAP_CONTENT);
      if (!dialog.isShowing()) {
         dialog.show();
      }
      // Returning true marks the long press as handled, so it is not also delivered as an item
      // click.
      return true;
   }
}
