/*
 * Lets a finger draw black strokes over the picture of a given ImageView. Touch events add to a
 * single Path, and each redraw paints that view's current image stretched to this view's size and
 * then the whole path on top of it.
 */
package com.nortavex.Common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * A view to sign or mark on with a finger, laid over the image view it is given: it shows that view's
 * image and draws each stroke on it as the finger moves.
 */
public class signature extends View {

    private final Paint paint = new Paint();
    /**
     * Holds every stroke made since the view was created. Nothing here resets it, so all strokes
     * stay on screen together.
     */
    private final Path path = new Path();
    private final ImageView imageView;

    public signature(Context context, AttributeSet attrs, ImageView imageView) {
        super(context, attrs);
        this.imageView = imageView;
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable image = imageView.getDrawable();
        if (image != null) {
            // The image is stretched to fill this view whatever its own size, so strokes line up
            // with this view's coordinates rather than the image's pixels.
            image.setBounds(0, 0, getWidth(), getHeight());
            image.draw(canvas);
        }
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Touch-down only moves the pen, so a new stroke is not joined to the end of the
                // previous one.
                path.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                path.lineTo(x, y);
                break;
            default:
                // Other actions are not consumed and cause no redraw.
                return false;
        }
        // Asks for onDraw, which repaints the image and the whole path.
        invalidate();
        return true;
    }
}
