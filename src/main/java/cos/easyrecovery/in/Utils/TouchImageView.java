/*
 * Zooms the image on a pinch. The first touch copies the current image matrix and switches to
 * matrix scaling. After that, every event goes to a scale detector whose listener multiplies the
 * matrix around the pinch's focus point. The scale field tracks the total zoom and is kept between
 * 1 and MAX_SCALE, so the image never shrinks below where the first touch found it.
 */
package cos.easyrecovery.in.Utils;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that zooms with a pinch, between its own size and four times that.
 */
public class TouchImageView extends ImageView {

    private static final float MAX_SCALE = 4f;
    private final Matrix matrix = new Matrix();
    private float scale = 1f;
    private ScaleGestureDetector detector;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // Clamps the target zoom and turns it back into a step relative to the current
                // one. For example, scale 3 with a gesture factor of 2 targets min(6, 4) = 4,
                // giving a step of 4/3. At scale 1, a gesture factor of 0.5 clamps to 1, giving a
                // step of 1, which is no change.
                float factor = Math.max(1f, Math.min(scale * d.getScaleFactor(), MAX_SCALE)) / scale;
                scale *= factor;
                matrix.postScale(factor, factor, d.getFocusX(), d.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Copying the matrix before switching keeps the image where the earlier scale type placed
        // it, rather than jumping on the first pinch.
        if (getScaleType() != ScaleType.MATRIX) {
            matrix.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
        detector.onTouchEvent(event);
        // Returning true for every event keeps the rest of the gesture coming to this view.
        return true;
    }
}
