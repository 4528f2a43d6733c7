/*
 * Renders word tables into transparent bitmaps under Robolectric's native graphics and checks
 * single pixels for the amber table-key color or for untouched transparency. The bitmap sizes are
 * chosen so that width decides the key side in one test and height in the other, and the last test
 * checks getIntervalY's clamping directly.
 */
package com.zb.askfriendimage;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.zb.askfriendimage.style.ImageStyle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CharTableGroupDrawableTest {

    private static final int TABLE_KEY = 0xFFF2B134;

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Points are flat x, y pairs, so an odd count overruns the array. Probes sit 4 px right of a
     * key's left edge at mid-height, inside the fill past the 2 px inset and left of the centred
     * black char.
     */
    private static void assertKeys(Bitmap bitmap, boolean key, int... points) {
        for (int i = 0; i < points.length; i += 2) {
            assertEquals("at " + points[i] + "," + points[i + 1], key ? TABLE_KEY : 0, bitmap.getPixel(points[i], points[i + 1]));
        }
    }

    @Test
    public void laysTablesSideBySideWithHalfAKeyBetween() {
        CharTableGroupDrawable group = new CharTableGroupDrawable(context, new ImageStyle(), 2);
        group.tableDrawables[0].setWords("CAT", "DOG");
        group.tableDrawables[1].setWords("HORSE", "OX", "BIRD");
        // Table two's probes: HORSE's fifth key spans x 150 to 170, OX ends at 110 and BIRD at
        // 150, so 114,40 and 154,70 fall past the short words.
        Bitmap bitmap = Bitmap.createBitmap(170, 200, Bitmap.Config.ARGB_8888);
        // The width limits the key side: 170 / (3 + 5 + 0.5) = 20. Rows are 10 apart, the most.
        group.draw(new Canvas(bitmap), new Rect(0, 0, 170, 200));

        // Table one at x 0 to 60, rows at y 0 and 30; table two at x 70 to 170, rows at 0, 30, 60.
        assertKeys(bitmap, true, 4, 10, 44, 10, 4, 40, 44, 40, 74, 10, 154, 10, 94, 40, 74, 70, 134, 70);
        // The gap between the tables, between rows, past the short words and below table one.
        assertKeys(bitmap, false, 65, 10, 4, 25, 74, 25, 114, 40, 154, 70, 4, 70);
    }

    @Test
    public void lonelyTableIsCentredAndHeightLimitsTheKeySide() {
        CharTableGroupDrawable group = new CharTableGroupDrawable(context, new ImageStyle(), 1);
        group.tableDrawables[0].setWords("AB", "CD");
        // The expected block starts at 100 - 2 * 20 / 2 = 80, as in CharTableDrawable's centring,
        // so x 64 and 124 lie just outside it.
        Bitmap bitmap = Bitmap.createBitmap(200, 40, Bitmap.Config.ARGB_8888);
        // Key side 40 / 2 = 20, rows with no gap, the block at x 80 to 120.
        group.draw(new Canvas(bitmap), new Rect(0, 0, 200, 40));

        assertKeys(bitmap, true, 84, 10, 104, 10, 84, 30, 104, 30);
        assertKeys(bitmap, false, 4, 10, 64, 10, 124, 10, 124, 30);
    }

    @Test
    public void intervalIsHalfAKeyAtMostAndNeverNegative() {
        CharTableDrawable table = new CharTableDrawable(context, new ImageStyle());
        table.setWords("ONE");
        // With one word, the result is half the key side whatever the height.
        assertEquals(10f, table.getIntervalY(100, 20f), 0f);
        table.setWords("ONE", "TWO", "SIX");
        assertEquals(10f, table.getIntervalY(200, 20f), 0f);
        // (70 - 3 * 20) / 2 = 5 lies between 0 and 10; at height 200 the 70 is capped to 10, and
        // at 50 the -5 is raised to 0.
        assertEquals(5f, table.getIntervalY(70, 20f), 0f);
        assertEquals(0f, table.getIntervalY(50, 20f), 0f);
    }
}
