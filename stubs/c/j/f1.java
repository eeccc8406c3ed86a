package c.j;

import android.content.Context;

/**
 * Stand-in for the OneSignal push SDK's entry class, under the name the app calls (push can't be
 * had here): it keeps the installed builder and sends nothing.
 */
public class f1 {
    /** The installed builder; a default one until the app installs its own. */
    public static f_2 C = new f_2();

    public static f_2 e(Context context) {
        f_2 builder = new f_2();
        builder.a = context;
        return builder;
    }

    public static void a(Context context, String projectNumber, String appId) {
    }

    public enum n { None, InAppAlert, Notification }

    public interface l {
    }

    public interface m {
    }

    /** The builder: context, opened and received handlers, and display settings. */
    public static class f_2 {
        public Context a;
        public l b;
        public m c_4;
        public boolean g;
        public boolean i;
        public n j = n.InAppAlert;
    }
}
