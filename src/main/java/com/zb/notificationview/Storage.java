/*
 * Persists notification parameters in the default SharedPreferences: a comma-joined id list under
 * "zbNotification", plus one key per field ending in the id. AddNotification and
 * RemoveNotification both start from GetNotificationIds and rewrite the whole list, while
 * GetNotification reads one entry back. The id set is a static cache returned by reference, so
 * changes made by callers carry over to later calls.
 */
package com.zb.notificationview;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class Storage {

    private static Set<Integer> ids;

    public static NotificationParams GetNotification(final Context context, final int id) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        NotificationParams result = new NotificationParams();
        // An entry exists only if its time key is present; other missing fields fall back to 0 or
        // null.
        if (!prefs.contains ("zbNotification.time." + id)) return null;
        result.type = prefs.getInt("zbNotification.type." + id, 0);
        result.message = prefs.getString("zbNotification.message." + id, null);
        result.id = id;
        result.time = prefs.getLong("zbNotification.time." + id, 0);
        result.theme = prefs.getInt("zbNotification.theme." + id, 0);
        result.play = prefs.getString("zbNotification.play." + id, null);
        return result;
    }

    public static void RemoveNotification(final Context context, final int id) {
        Set<Integer> ids = GetNotificationIds (context);
        // With no stored ids the method returns before touching any keys, so the per-field keys of
        // that id stay in place.
        if (ids.size () == 0) return;
        // Wrapping id in a list makes removeAll match it by Integer value.
        ids.removeAll(Arrays.asList(id));
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // The list order follows HashSet iteration, not insertion order.
        editor.putString ("zbNotification", TextUtils.join(",", ids));
        editor.remove("zbNotification.type." + id);
        editor.remove("zbNotification.message." + id);
        editor.remove("zbNotification.time." + id);
        editor.remove("zbNotification.play." + id);
        editor.remove("zbNotification.theme." + id);
        editor.apply();
    }

    public static void AddNotification(final Context context, final NotificationParams params) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        Set<Integer> ids = GetNotificationIds (context);
        // Adding an existing id leaves the set unchanged but overwrites all its field keys.
        ids.add (params.id);
        editor.putString ("zbNotification", TextUtils.join(",", ids));
        editor.putInt("zbNotification.type." + params.id, params.type);
        editor.putString("zbNotification.message." + params.id, params.message);
        editor.putLong("zbNotification.time." + params.id, params.time);
        editor.putInt("zbNotification.theme." + params.id, params.theme);
        editor.putString("zbNotification.play." + params.id, params.play);
        // apply updates the in-memory prefs at once and writes to disk in the background.
        editor.apply();
    }

    public static Set<Integer> GetNotificationIds (final Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String zbNotification = prefs.getString ("zbNotification", null);
        // Created once and then reused; stored ids are merged in on each call and never cleared
        // here.
        if (ids == null)
            ids = new HashSet<Integer> ();
        if (zbNotification == null)
            return ids;

        String[] parts = zbNotification.split(",");
        for (int i = 0; i < parts.length; i++) {
            try {
                // Malformed pieces are skipped, so "3,x,7" yields {3, 7}.
                ids.add (Integer.parseInt (parts[i]));
            } catch (NumberFormatException e) {
            }
        }
        return ids;
    }


}
