package com.zb.notificationview;

/**
 * One notification record, as Storage keeps it in the default SharedPreferences.
 */
public class NotificationParams {

    public int id;
    public int type;
    public String message;
    public long time;
    public int theme;
    public String play;
}
