/*
 * Contract for a launcher badge backend: the launcher classes it supports, and a call that sets a
 * component's badge count.
 */
package app.badge;

import android.content.ComponentName;
import android.content.Context;

import java.util.List;

public interface BadgeProvider {
    List<String> getLauncherClassNames();

    void applyBadgeCount(Context context, ComponentName componentName, int i) throws BadgeException;
}
