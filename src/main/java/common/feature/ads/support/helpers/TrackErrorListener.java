/*
 * Volley error callback for promo track requests: it writes the failure to the error log under the
 * TrackRequest tag, and the user sees nothing.
 */
package common.feature.ads.support.helpers;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A failed track is logged, never shown.
 */
public class TrackErrorListener implements Response.ErrorListener {
    public TrackErrorListener(Context context) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("TrackRequest", "track failed: " + error);
    }
}
