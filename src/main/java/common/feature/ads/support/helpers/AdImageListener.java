package common.feature.ads.support.helpers;

import android.app.Activity;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * When the ad image fails to load, the promo closes, as it does when there is nothing to show.
 */
public class AdImageListener implements RequestListener<String, GlideDrawable> {
    public final Activity activity;

    public AdImageListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        // Closing on a failed image keeps the promo from showing without its ad.
        activity.finish();
        // false lets Glide go on with its own failure handling.
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                                   boolean isFromMemoryCache, boolean isFirstResource) {
        // false lets Glide put the image on the target.
        return false;
    }
}
