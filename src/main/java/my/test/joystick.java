package my.test;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Round joystick pad with a handle: a drag moves the handle, clamped to the pad, and reports pan
 * (right) and tilt (up) as whole numbers from -RANGE to RANGE, 0,0 at the centre; lifting the
 * finger puts the handle back in the centre.
 */
public class joystick extends View {
	private static final int RANGE = 100;

	private final Paint padPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private JoystickMovedListener moveListener;
	// Handle offset from the centre, in pixels.
	private float handleX, handleY;
	private boolean pressed;

	public joystick(Context context, AttributeSet attrs) {
		super(context, attrs);
		padPaint.setColor(Color.GRAY);
	}

	public void setOnJoystickMovedListener(JoystickMovedListener listener) {
		moveListener = listener;
	}

	private float handleRadius() {
		// The handle radius is a sixth of the shorter side; for example, a 300x240 view gives 40
		// px.
		return Math.min(getWidth(), getHeight()) / 6f;
	}

	// How far the handle centre may move from the pad centre.
	private float padRadius() {
		// With that 300x240 view, 120 - 40 = 80 px, so the handle's outer edge reaches the pad
		// circle drawn in onDraw but never passes it.
		return Math.min(getWidth(), getHeight()) / 2f - handleRadius();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cx = getWidth() / 2f, cy = getHeight() / 2f;
		canvas.drawCircle(cx, cy, Math.min(cx, cy), padPaint);
		handlePaint.setColor(pressed ? Color.rgb(255, 140, 0) : Color.rgb(30, 100, 220));
		canvas.drawCircle(cx + handleX, cy + handleY, handleRadius(), handlePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		// DOWN and MOVE share one path, so a press reports a value at once. Returning true keeps
		// the rest of the gesture coming to this view.
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			float dx = event.getX() - getWidth() / 2f;
			float dy = event.getY() - getHeight() / 2f;
			float radius = padRadius();
			float dist = (float) Math.hypot(dx, dy);
			// A point beyond the pad is scaled back onto its edge in the same direction. dist is
			// above radius here, so it is never zero.
			if (dist > radius) {
				dx = dx * radius / dist;
				dy = dy * radius / dist;
			}
			handleX = dx;
			handleY = dy;
			pressed = true;
			invalidate();
			if (moveListener != null) {
				// Screen y grows downward, so tilt negates dy. Dividing by the pad radius maps the
				// edge to RANGE; a drag up-right at 45° past the edge gives 0.707 * 100, rounded
				// to 71,71.
				moveListener.OnMoved(Math.round(dx / radius * RANGE),
						Math.round(-dy / radius * RANGE));
			}
			return true;
		// OnReleased fires while the handle still holds its last offset; OnReturnedToCenter fires
		// only after it is reset to 0,0.
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			pressed = false;
			if (moveListener != null) {
				moveListener.OnReleased();
			}
			handleX = 0;
			handleY = 0;
			invalidate();
			if (moveListener != null) {
				moveListener.OnReturnedToCenter();
			}
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}
}
