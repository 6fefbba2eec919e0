/*
 * Stand-in for the pinch-to-zoom touch handler the app calls under this name (no library is known for it): pinch
 * zoom and drag of an ImageView through its image matrix.
 */
package e.c.a;

import android.content.Context;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

public class ZoomTouchListener implements View.OnTouchListener {
    private static final float MIN = 1f, MAX = 5f;
    private final Context context;
    private ScaleGestureDetector detector;
    private ImageView view;
    private final Matrix matrix = new Matrix();
    private float scale = 1f, lastX, lastY;
    private boolean dragging;

    public ZoomTouchListener(Context context) {
        this.context = context;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!(v instanceof ImageView)) return false;
        if (view != v) {
            view = (ImageView) v;
            matrix.set(view.getImageMatrix());
            view.setScaleType(ImageView.ScaleType.MATRIX);
            detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector d) {
                    float next = Math.max(MIN, Math.min(MAX, scale * d.getScaleFactor()));
                    float f = next / scale;
                    scale = next;
                    matrix.postScale(f, f, d.getFocusX(), d.getFocusY());
                    view.setImageMatrix(matrix);
                    return true;
                }
            });
        }
        detector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                dragging = true;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging && !detector.isInProgress() && scale > MIN) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    view.setImageMatrix(matrix);
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            default:
                break;
        }
        return true;
    }
}
