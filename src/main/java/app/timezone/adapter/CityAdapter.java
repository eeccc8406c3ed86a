/*
 * Adapts a list of City objects to a list view, showing each city's name in one text view of a row
 * layout. A row is inflated only when no recycled view is passed in; otherwise the old row is
 * reused and its text is overwritten.
 */
package app.timezone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.timezone.model.City;

import com.easy.smart.alltoolbox.R;

import java.util.List;

public class CityAdapter extends ArrayAdapter<City> {
   public LayoutInflater inflater;

   public CityAdapter(Context context, List<City> cities) {
      super(context, 0, cities);
      this.inflater = LayoutInflater.from(context);
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      if (convertView == null) {
         // Passing the parent with attachToRoot false applies its layout params without adding the
         // row to it.
         convertView = inflater.inflate(R.layout.t_list_item_city, parent, false);
      }
      ((TextView) convertView.findViewById(R.id.text_view_city)).setText(getItem(position).name);
      return convertView;
   }
}
