/*
 * Holds the shared, mutable state of a barcode scan as public fields with set defaults: flags
 * start false, counts at zero, zoom at one and the result text empty. Only the zoom level and
 * result text have getters; every other field is read and written directly.
 */
package app.core;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;

import com.easy.smart.alltoolbox.R;

public class ScanSettings {
   public Activity activity;
   public CodeScanner scanner;
   public c.h.b.a.p.e.a_2 barcodeView;
   public int borderColor = Color.parseColor("#F44336");
   public boolean cameraStarted = false;
   public boolean decoding = false;
   public boolean finished = false;
   public int frameIcon = R.drawable.material_barcode_square_512;
   public int frameIconGreen = R.drawable.material_barcode_square_512_green;
   public ViewGroup container;
   public ScanHandler.ResultCallback resultCallback;
   public int resultCount = 0;
   public String resultText = "";
   public int selectedIndex = 0;
   public boolean torchOn = false;
   public int zoomLevel = 1;

   public int getZoomLevel () {
      return zoomLevel;
   }

   public String getResultText () {
      return resultText;
   }
}
