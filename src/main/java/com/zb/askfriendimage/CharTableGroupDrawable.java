/*
 * Lays out a row of character tables side by side inside one rectangle. Each table gets a width in
 * proportion to its getMaxWordLen, and neighbouring tables are separated by a gap of half a key
 * side. getKeySize first picks one key side and one vertical interval that every table shares.
 * draw then walks left to right, resizing a single reused Rect for each table.
 */
package com.zb.askfriendimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.zb.askfriendimage.style.ImageStyle;

public class CharTableGroupDrawable {

    public final CharTableDrawable[] tableDrawables;

    public CharTableGroupDrawable(Context context, ImageStyle imageStyle, int groupSize) {
        tableDrawables = new CharTableDrawable[groupSize];
        for (int i = 0; i < tableDrawables.length; i++) {
            tableDrawables[i] = new CharTableDrawable(context, imageStyle);
        }
    }

    public void draw(Canvas canvas, Rect rect) {
        if (tableDrawables.length <= 0) {
            return;
        }
        float[] keySize = getKeySize(rect);
        Rect oneRect = new Rect(rect);
        for (CharTableDrawable tableDrawable : tableDrawables) {
            // The total width, minus the (n-1) half-key gaps, is split by each table's share of
            // the summed word lengths. For example, with width 300, key side 20 and two tables of
            // lengths 4 and 6, the gap is 10 and 290 px remain, so the tables get 116 and 174 px.
            oneRect.set(
                    oneRect.left,
                    oneRect.top,
                    oneRect.left + (int) ((rect.width() - ((tableDrawables.length - 1) * keySize[0] / 2)) * tableDrawable.getMaxWordLen() / keySize[2]),
                    oneRect.bottom);
            // The last argument is true only when the group holds a single table.
            tableDrawable.draw(canvas, oneRect, keySize[0], keySize[3], tableDrawables.length == 1);
            // Moves right by this table's width plus a half-key gap, so the next table starts
            // after the gap.
            oneRect.offset(oneRect.width() + (int) (keySize[0] / 2), 0);
        }
    }

    private float[] getKeySize(Rect rect) {
        // return.. keySide, maxLines, maxCharLen, intervalY
        float[] result = new float[4];
        result[2] = 0f;
        for (CharTableDrawable tableDrawable : tableDrawables) {
            result[2] += tableDrawable.getMaxWordLen();
            if (tableDrawable.getWordCount() > result[1]) {
                result[1] = tableDrawable.getWordCount();
            }
        }
        // The key side is the largest that fits both vertically (height over the longest word
        // count) and horizontally (summed lengths plus n-1 gaps of half a key). For example,
        // height 200 with 5 words gives 40; width 300 with lengths 4+6 over two tables gives
        // 300/10.5, about 28.6, so 28.6 is used.
        result[0] = Math.min(rect.height() / result[1], rect.width() / (result[2] + (0.5f * tableDrawables.length) - 0.5f));
        // -1 marks the interval as unset, so the first table's value is always taken and the
        // minimum over all tables is kept.
        result[3] = -1f;
        for (CharTableDrawable tableDrawable : tableDrawables) {
            float intervalY = tableDrawable.getIntervalY(rect.height(), result[0]);
            if (result[3] < 0 || result[3] > intervalY) {
                result[3] = intervalY;
            }
        }
        return result;
    }

}
