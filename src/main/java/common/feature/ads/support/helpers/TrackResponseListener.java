/*
 * Volley success callback for promo track requests: it writes the server's reply to the debug log
 * under the TrackRequest tag.
 */
package common.feature.ads.support.helpers;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;

public class TrackResponseListener implements Response.Listener<String> {
    public TrackResponseListener(Context context) {
    }

    @Override
    public void onResponse(String response) {
        Log.d("TrackRequest", "tracked: " + response);
    }
}
