/*
 * Round-trips notification records through Storage's static add, get, list and remove calls on the
 * Robolectric application context, checking that each field comes back as stored and that a
 * removal affects only its own id.
 */
package com.zb.notificationview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static NotificationParams params(int id, int type, String message, long time, int theme, String play) {
        NotificationParams params = new NotificationParams();
        params.id = id;
        params.type = type;
        params.message = message;
        params.time = time;
        params.theme = theme;
        params.play = play;
        return params;
    }

    @Test
    public void addsReadsListsAndRemovesRecords() {
        Storage.AddNotification(context, params(7, 2, "Your turn", 1700000000000L, 3, "game-7"));
        // The second record has theme 0 and a null play, so a missing string must read back as
        // null, not as an empty one.
        Storage.AddNotification(context, params(9, 1, "New friend", 1700000005000L, 0, null));

        NotificationParams first = Storage.GetNotification(context, 7);
        assertEquals(7, first.id);
        assertEquals(2, first.type);
        assertEquals("Your turn", first.message);
        // 1700000000000 is far past the int maximum of 2147483647, so the time must be kept as a
        // full long.
        assertEquals(1700000000000L, first.time);
        assertEquals(3, first.theme);
        assertEquals("game-7", first.play);
        NotificationParams second = Storage.GetNotification(context, 9);
        assertEquals(1, second.type);
        assertEquals("New friend", second.message);
        assertEquals(1700000005000L, second.time);
        assertNull(second.play);
        // containsAll, not equality, so ids stored outside this test do not make it fail.
        assertTrue(Storage.GetNotificationIds(context).containsAll(Arrays.asList(7, 9)));

        Storage.RemoveNotification(context, 7);
        assertNull(Storage.GetNotification(context, 7));
        // Removal drops both the record and its id from the list, while record 9 stays readable.
        assertFalse(Storage.GetNotificationIds(context).contains(7));
        assertTrue(Storage.GetNotificationIds(context).contains(9));
        assertEquals("New friend", Storage.GetNotification(context, 9).message);
    }

    @Test
    public void idNeverAddedReadsNull() {
        // No test adds 12345, so reading it must give null, not a default record.
        assertNull(Storage.GetNotification(context, 12345));
    }
}
