/*
 * Renders an eight-key panel into a bitmap and checks the blue key fill at each quarter of the
 * circle, white char pixels near the keys that were set, and transparency at the centre and
 * outside the circle.
 */
package com.zb.askfriendimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.zb.askfriendimage.style.ImageStyle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KeyPanelDrawableTest {

    private static final int PANEL_KEY = 0xFF1E5AA8;

    /** Whether any pixel in the square of the given half side round (x, y) has the color. */
    private static boolean hasColor(Bitmap bitmap, int x, int y, int half, int color) {
        // The glyph's exact pixels depend on the font, so any hit in the square counts.
        for (int i = x - half; i <= x + half; i++) {
            for (int j = y - half; j <= y + half; j++) {
                if (bitmap.getPixel(i, j) == color) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void drawsKeysRoundTheCircleClockwiseFromTheTop() {
        Context context = RuntimeEnvironment.getApplication();
        KeyPanelDrawable panel = new KeyPanelDrawable(context, new ImageStyle(), 8);
        panel.setChar(0, 'A');
        panel.setChar(2, 'C');
        // Indices 8 and -1 lie outside the eight slots; the test needs only that these calls do
        // not throw.
        panel.setChar(8, 'X');
        panel.setChar(-1, 'Y');
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        // The circle has radius 100 round (150, 100): keys 50 wide, centred 75 from the middle.
        panel.draw(new Canvas(bitmap), new Rect(0, 0, 300, 200));

        // Index 0 at the top, 2 to the right, 4 (never set) at the bottom, 6 to the left.
        assertEquals(PANEL_KEY, bitmap.getPixel(134, 25));
        // Index 2's key centre is (225, 100), and its 50 px cell less a 5 px inset starts at 205,
        // so 209 is inside the fill.
        assertEquals(PANEL_KEY, bitmap.getPixel(209, 100));
        assertEquals(PANEL_KEY, bitmap.getPixel(134, 175));
        assertEquals(PANEL_KEY, bitmap.getPixel(59, 100));
        assertTrue(hasColor(bitmap, 150, 25, 8, Color.WHITE));
        assertTrue(hasColor(bitmap, 225, 100, 8, Color.WHITE));
        // Slot 4 still gets a blank key but no char.
        assertFalse(hasColor(bitmap, 150, 175, 8, Color.WHITE));
        assertEquals(0, bitmap.getPixel(150, 100));
        // x 20 is left of the circle, which spans x 50 to 250.
        assertEquals(0, bitmap.getPixel(20, 100));
    }
}
