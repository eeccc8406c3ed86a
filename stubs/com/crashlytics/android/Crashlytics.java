package com.crashlytics.android;

/** Stand-in for the crash reporter's kit (a service that can't be had here). */
public class Crashlytics {
}
