/*
 * A seek bar that draws its current progress as "N%" text above the thumb. The constructor
 * reserves padding: text height plus 20 px on top, one thumb width on the left, 1.5 thumb widths
 * on the right, and text height at the bottom. onDraw places the text across the padded track in
 * proportion to progress over max, then moves it left by half a thumb width.
 */
package com.dornenor.camera.ui.edit.facebeauty;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.bravotra.domain.R;

public class FaceBeautySeekBar extends AppCompatSeekBar {

    private Paint textPaint;
    private Rect textBounds = new Rect();
    private int textColor = Color.parseColor("#ff000000");

    public FaceBeautySeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.seekBarStyle);
    }

    public FaceBeautySeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTextAndPadding();
    }

    private void initTextAndPadding() {
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(spToPx(14));
        // Measures "100%" so the padding fits the widest label.
        textPaint.getTextBounds("100%", 0, "100%".length(), textBounds);
        int topPadding = textBounds.height() + 20;
        int bottomPadding = textBounds.height();
        setPadding(getThumb().getIntrinsicWidth(), topPadding, (int) (getThumb().getIntrinsicWidth() * 1.5F), bottomPadding);
    }

    private int spToPx(float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        textPaint.setColor(textColor);
        String drawText = getProgress() + "%";
        // Measured again on every draw. y equal to the text height puts the baseline inside the
        // top padding band.
        textPaint.getTextBounds(drawText, 0, drawText.length(), textBounds);
        float y = (float) textBounds.height();
        float maxLength = getWidth() - getPaddingLeft() - getPaddingRight();
        // Example: width 500, thumb 40 (padding 40 left, 60 right) and progress 50 of 100 give
        // maxLength 400 and x = 200 + 40 - 20 = 220.
        float x = maxLength * ((float) getProgress() / (float) getMax()) + getPaddingLeft() - getThumb().getIntrinsicWidth() / 2f;
        canvas.drawText(drawText, x, y, textPaint);
    }
}
