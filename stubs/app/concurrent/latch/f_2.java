package app.concurrent.latch;

import android.content.Context;

import c.e.a.a_2;

/** Stand-in for the crash reporter's start call (a service that can't be had here): it reports nothing. */
public class f_2 {
    public static void a(Context context, a_2... kits) {
    }
}
