package com.onesignal.shortcutbadger.impl;

/** Stand-in for OneSignal's Sony launcher badger (push can't be had here); nothing calls into it. */
public class SonyHomeBadger {
}
