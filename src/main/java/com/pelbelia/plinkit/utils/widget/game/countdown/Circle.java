/*
 * Draws a filled pie sector that starts at the top and sweeps clockwise by the current angle, then
 * draws a cross through the view's center. Both paints share one color. The sector is drawn on an
 * oval larger than the view, so the visible wedge reaches the view's edges.
 */
package com.pelbelia.plinkit.utils.widget.game.countdown;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class Circle extends View {

    public final Paint fillPaint;
    public final Paint gridPaint;
    /**
     * Sweep in degrees, read on each onDraw; at 0 no sector shows.
     */
    public float angle;

    public Circle(Context context, AttributeSet attrs) {
        super(context, attrs);
        int colorHex = Color.parseColor("#1AF73B4C");
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setStrokeWidth(5f);
        fillPaint.setColor(colorHex);
        gridPaint = new Paint();
        gridPaint.setAntiAlias(true);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(10f);
        gridPaint.setColor(colorHex);
        angle = 0f;
    }

    public float getAngle() {
        return angle;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each bound reaches a quarter of the size past the view, so a 200 by 100 view gets the
        // oval (-50, -25, 250, 125). That oval is centered on the view and encloses all of it,
        // including the corners.
        int extentX = getWidth() / 4;
        int extentY = getHeight() / 4;
        int sizeX = getWidth() + extentX;
        int sizeY = getHeight() + extentY;
        RectF arcBounds = new RectF(-extentX, -extentY, sizeX, sizeY);
        // 270 degrees is the top of the oval, and positive sweeps run clockwise. Because useCenter
        // is true, the sector closes through the center, so an angle of 90 fills the top-right
        // quarter.
        canvas.drawArc(arcBounds, 270f, angle, true, fillPaint);
        int lineX = getWidth() / 2;
        canvas.drawLine(lineX, 0f, lineX, getHeight(), gridPaint);
        int lineY = getHeight() / 2;
        canvas.drawLine(0f, lineY, getWidth(), lineY, gridPaint);
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }
}
