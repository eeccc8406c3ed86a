package app.core;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Opens the camera, shows its preview on the screen's surface and hands each preview frame to a
 * ScanHandler while no frame is being decoded and no code has been found.
 */
public class CodeScanner implements Camera.PreviewCallback {
   public final ScanSettings settings;
   public final ScanHandler handler;
   public Camera camera;
   public int previewWidth;
   public int previewHeight;

   public CodeScanner(ScanSettings settings) {
      this.settings = settings;
      this.handler = new ScanHandler(settings);
   }

   public void start(SurfaceHolder holder) throws IOException {
      // onResume and the permission result can both call start, so a second call must not open the
      // camera again.
      if (settings.cameraStarted) {
         return;
      }
      camera = Camera.open();
      Camera.Size size = camera.getParameters().getPreviewSize();
      previewWidth = size.width;
      previewHeight = size.height;
      camera.setPreviewDisplay(holder);
      camera.setPreviewCallback(this);
      camera.startPreview();
      // Set only after the preview has started, so a failure part way leaves it false.
      settings.cameraStarted = true;
   }

   @Override
   public void onPreviewFrame(byte[] data, Camera camera) {
      // Frames that arrive while one is being decoded, or after a result, are dropped rather than
      // queued.
      if (settings.decoding || settings.finished) {
         return;
      }
      settings.decoding = true;
      handler.decode(data, previewWidth, previewHeight);
   }

   public void release() {
      if (camera != null) {
         // The callback is cleared first so no frame reaches the handler from a released camera.
         camera.setPreviewCallback(null);
         camera.stopPreview();
         camera.release();
         camera = null;
      }
      settings.cameraStarted = false;
   }
}
