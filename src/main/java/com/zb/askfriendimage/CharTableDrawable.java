package com.zb.askfriendimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import com.zb.askfriendimage.style.ImageStyle;

/**
 * Draws its words as rows of keys, one row a word.
 */
public class CharTableDrawable {

    private final Context context;
    private final ImageStyle imageStyle;
    private String[] words = new String[0];

    public CharTableDrawable(Context context, ImageStyle imageStyle) {
        this.context = context;
        this.imageStyle = imageStyle;
    }

    /**
     * A space in a word draws as a blank key.
     */
    public void setWords(String... words) {
        this.words = words;
    }

    public int getWordCount() {
        return words.length;
    }

    public int getMaxWordLen() {
        int maxLen = 0;
        for (String word : words) {
            maxLen = Math.max(maxLen, word.length());
        }
        return maxLen;
    }

    /**
     * The gap between neighbouring rows when the rows are spread over height, at most half a key
     * side and never negative. With fewer than two words there is nothing to spread, and half a key
     * side is given.
     */
    public float getIntervalY(int height, float keySide) {
        float maxInterval = keySide / 2;
        if (words.length < 2) {
            return maxInterval;
        }
        float intervalY = (height - words.length * keySide) / (words.length - 1);
        return Math.max(0f, Math.min(maxInterval, intervalY));
    }

    /**
     * The first row is at rect.top. With center the rows' block is centred across rect, otherwise
     * it starts at rect.left.
     */
    public void draw(Canvas canvas, Rect rect, float keySide, float intervalY, boolean center) {
        float left = center ? rect.exactCenterX() - getMaxWordLen() * keySide / 2 : rect.left;
        RectF keyRect = new RectF();
        for (int row = 0; row < words.length; row++) {
            float top = rect.top + row * (keySide + intervalY);
            for (int i = 0; i < words[row].length(); i++) {
                keyRect.set(left + i * keySide, top, left + (i + 1) * keySide, top + keySide);
                imageStyle.drawTableKey(context, canvas, keyRect, words[row].charAt(i));
            }
        }
    }
}
