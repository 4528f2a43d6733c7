package com.zb.askfriendimage.style;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Draws the keys of the key panel and of the word tables. Panel keys are blue with white chars,
 * table keys amber with black chars.
 */
public class ImageStyle {

    private static final int PANEL_KEY_COLOR = 0xFF1E5AA8;
    private static final int PANEL_CHAR_COLOR = Color.WHITE;
    private static final int TABLE_KEY_COLOR = 0xFFF2B134;
    private static final int TABLE_CHAR_COLOR = Color.BLACK;

    private final Paint keyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint charPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF keyRect = new RectF();

    public ImageStyle() {
        charPaint.setTextAlign(Paint.Align.CENTER);
        charPaint.setFakeBoldText(true);
    }

    /**
     * The context is there for styles that need resources; this plain one leaves it unused.
     */
    public void drawPanelKey(Context context, Canvas canvas, RectF rect, char ch) {
        drawKey(canvas, rect, ch, PANEL_KEY_COLOR, PANEL_CHAR_COLOR);
    }

    public void drawTableKey(Context context, Canvas canvas, RectF rect, char ch) {
        drawKey(canvas, rect, ch, TABLE_KEY_COLOR, TABLE_CHAR_COLOR);
    }

    /**
     * A rounded square a tenth of its side inside rect, so that neighbouring keys stay apart, with
     * ch centred on it. A space is a blank key.
     */
    private void drawKey(Canvas canvas, RectF rect, char ch, int keyColor, int charColor) {
        float inset = Math.min(rect.width(), rect.height()) / 10;
        keyRect.set(rect);
        keyRect.inset(inset, inset);
        float corner = keyRect.height() / 5;
        keyPaint.setColor(keyColor);
        canvas.drawRoundRect(keyRect, corner, corner, keyPaint);
        if (ch == ' ') {
            return;
        }
        charPaint.setColor(charColor);
        charPaint.setTextSize(keyRect.height() * 0.6f);
        // The baseline sits so that the glyph box is centred vertically.
        float baseline = keyRect.centerY() - (charPaint.descent() + charPaint.ascent()) / 2;
        canvas.drawText(String.valueOf(ch), keyRect.centerX(), baseline, charPaint);
    }
}
