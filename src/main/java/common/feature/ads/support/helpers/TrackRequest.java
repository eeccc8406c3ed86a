/*
 * Builds a Volley string request that carries the ad id and track type as form parameters.
 */
package common.feature.ads.support.helpers;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Tells the promo server of an ad event: the ad id and the track type ("1" click, "2" impression).
 */
public class TrackRequest extends StringRequest {
    public final int adId;
    public final String trackType;

    public TrackRequest(Context context, int method, String url, Response.Listener<String> listener,
                        Response.ErrorListener errorListener, int adId, String trackType) {
        super(method, url, listener, errorListener);
        this.adId = adId;
        this.trackType = trackType;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", String.valueOf(adId));
        params.put("track_type", trackType);
        return params;
    }
}
