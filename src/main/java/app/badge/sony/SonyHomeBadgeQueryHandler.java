/*
 * An AsyncQueryHandler bound to the given content resolver, built with a SonyHomeBadger passed
 * alongside it.
 */
package app.badge.sony;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;

import com.onesignal.shortcutbadger.impl.SonyHomeBadger;

public class SonyHomeBadgeQueryHandler extends AsyncQueryHandler {
    public SonyHomeBadgeQueryHandler(SonyHomeBadger badger, ContentResolver cr) {
        super(cr);
    }
}
