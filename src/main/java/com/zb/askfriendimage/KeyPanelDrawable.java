/*
 * Draws a fixed number of characters as keys spaced evenly around a circle centred in the target
 * rectangle. setChar fills the slots, which start as spaces, and draw places each slot, handing
 * the look of every key to ImageStyle.drawPanelKey.
 */
package com.zb.askfriendimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import com.zb.askfriendimage.style.ImageStyle;

import java.util.Arrays;

public class KeyPanelDrawable {

    private final Context context;
    private final char[] chars;
    private final ImageStyle imageStyle;

    public KeyPanelDrawable(Context context, ImageStyle imageStyle, int count) {
        this.context = context;
        chars = new char[count];
        Arrays.fill(chars, ' ');
        this.imageStyle = imageStyle;
    }

    public void setChar(int pos, char ch) {
        // Positions outside the slot range are silently ignored.
        if (pos < chars.length && pos >= 0) {
            chars[pos] = ch;
        }
    }

    public void draw(Canvas canvas, Rect rect) {
        // size is half the shorter side, so it is the radius of the largest centred circle.
        int size = Math.min(rect.width(), rect.height()) / 2;
        Rect circle = new Rect(rect.centerX() - size, rect.centerY() - size, rect.centerX() + size, rect.centerY() + size);
        RectF showRect = new RectF();
        int keyHalfSide = size / 4;
        // Key centres sit size/4 inside the circle edge, so each key square stays within it; a
        // 200x300 rect gives size 100, key half side 25 and centre radius 75.
        int radius = size - keyHalfSide;
        for (int i=0; i<chars.length; i++) {
            double angle = Math.PI * 2 * i / chars.length;
            int focusX = (int) (circle.centerX() + Math.sin(angle) * radius);
            // Using -cos puts slot 0 at the top, and since screen y grows downward the slots go
            // clockwise; four chars land at top, right, bottom and left.
            int focusY = (int) (circle.centerY() + (-Math.cos(angle)) * radius);
            showRect.set(focusX - keyHalfSide, focusY - keyHalfSide, focusX + keyHalfSide, focusY + keyHalfSide);
            imageStyle.drawPanelKey(context, canvas, showRect, chars[i]);
        }
    }
}
