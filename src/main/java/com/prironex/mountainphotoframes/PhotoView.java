package com.prironex.mountainphotoframes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * The editor's picture: the frame, the items placed on it in frame pixels (the photo is item "0")
 * and the finger strokes, all scaled to fit the view.
 */
public class PhotoView extends View {

    private Bitmap background;
    private final ArrayList<Item> items = new ArrayList<Item>();
    private final ArrayList<DrawState> strokes = new ArrayList<DrawState>();
    // Null until setdarwcolor is called; touches draw only after that.
    private Paint drawPaint;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBGBitmap(Bitmap bitmap) {
        background = bitmap;
    }

    public void addPhoto(Bitmap bitmap, String id, int x, int y, int width, int height) {
        items.add(new Item(bitmap, id, new Rect(x, y, x + width, y + height)));
    }

    /** Replaces the photo (item "0") in its place. */
    public void setImageBitmap(Bitmap bitmap) {
        for (Item item : items) {
            if (item.id.equals("0")) {
                item.bitmap = bitmap;
            }
        }
        invalidate();
    }

    public void reset() {
        items.clear();
        strokes.clear();
        invalidate();
    }

    /** Sets the colour of the strokes drawn from now on. */
    public void setdarwcolor(int color) {
        drawPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        drawPaint.setColor(color);
        drawPaint.setStyle(Paint.Style.STROKE);
        drawPaint.setStrokeWidth(8);
        drawPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** The whole picture at the frame's size; null while there is no frame. */
    public Bitmap getsavebitmap() {
        if (background == null) {
            return null;
        }
        Bitmap picture = Bitmap.createBitmap(background.getWidth(), background.getHeight(),
                Bitmap.Config.ARGB_8888);
        drawPicture(new Canvas(picture));
        return picture;
    }

    private void drawPicture(Canvas canvas) {
        canvas.drawBitmap(background, 0, 0, null);
        for (Item item : items) {
            canvas.drawBitmap(item.bitmap, null, item.bounds, null);
        }
        for (DrawState stroke : strokes) {
            canvas.drawPath(stroke.getPath(), stroke.getPaint());
        }
    }

    /** Scales the frame to fit the view, centred. */
    private Matrix frameToView() {
        Matrix matrix = new Matrix();
        if (background != null) {
            float scale = Math.min((float) getWidth() / background.getWidth(),
                    (float) getHeight() / background.getHeight());
            matrix.setScale(scale, scale);
            matrix.postTranslate((getWidth() - background.getWidth() * scale) / 2,
                    (getHeight() - background.getHeight() * scale) / 2);
        }
        return matrix;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (background != null) {
            canvas.save();
            canvas.concat(frameToView());
            drawPicture(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (drawPaint == null) {
            return super.onTouchEvent(event);
        }
        // Strokes are kept in frame pixels, so getsavebitmap draws them where they were drawn.
        Matrix viewToFrame = new Matrix();
        frameToView().invert(viewToFrame);
        float[] point = {event.getX(), event.getY()};
        viewToFrame.mapPoints(point);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            DrawState stroke = new DrawState();
            stroke.setPath(new Path());
            stroke.setPaint(drawPaint);
            stroke.getPath().moveTo(point[0], point[1]);
            strokes.add(stroke);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            strokes.get(strokes.size() - 1).getPath().lineTo(point[0], point[1]);
        }
        invalidate();
        return true;
    }

    private static class Item {
        Bitmap bitmap;
        final String id;
        final Rect bounds;

        Item(Bitmap bitmap, String id, Rect bounds) {
            this.bitmap = bitmap;
            this.id = id;
            this.bounds = bounds;
        }
    }
}
