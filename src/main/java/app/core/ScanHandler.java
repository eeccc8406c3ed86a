/*
 * Decodes one camera frame per call on a new background thread, then goes back to the main thread
 * through mainHandler to update the shared ScanSettings and report a result. The decoding flag,
 * which CodeScanner sets before each call, is cleared only there. So the next frame cannot start
 * decoding until the previous one has fully finished.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

/**
 * Decodes a preview frame (NV21, luminance first) with ZXing on a background thread and gives the
 * text of a code found to the ResultCallback on the main thread.
 */
public class ScanHandler {
   public interface ResultCallback {
      void onResult(String text);
   }

   public final ScanSettings settings;
   public final Handler mainHandler = new Handler(Looper.getMainLooper());

   public ScanHandler(ScanSettings settings) {
      this.settings = settings;
   }

   /**
    * Each call starts its own thread, so frame must not be changed by the caller until decodeText
    * returns; CodeScanner passes no new frame while settings.decoding is true.
    */
   public void decode(final byte[] frame, final int width, final int height) {
      new Thread(new Runnable() {
         @Override
         public void run() {
            final String text = decodeText(frame, width, height);
            mainHandler.post(new Runnable() {
               @Override
               public void run() {
                  // Clearing decoding on the main thread, after the attempt ends, lets CodeScanner
                  // pass the next preview frame; a failed frame (text null) simply lets scanning
                  // go on.
                  settings.decoding = false;
                  if (text != null) {
                     settings.finished = true;
                     settings.resultCallback.onResult(text);
                  }
               }
            });
         }
      }).start();
   }

   /**
    * Wraps the whole width×height frame as a luminance plane with no crop and no horizontal flip,
    * then binarizes and reads it; returns null when no supported code is found.
    */
   public static String decodeText(byte[] frame, int width, int height) {
      PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(frame, width, height, 0, 0, width, height, false);
      try {
         return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
      } catch (ReaderException e) {
         return null;
      }
   }
}
