/*
 * Draws a grey full ring, a green arc over it and a centred label, all rebuilt from the stored
 * progress and text on each draw.
 */
package roundprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring filled clockwise from the top to progress percent (0..100), with a text in its centre.
 */
public class RoundProgressBar extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private int progress = 0;
	private String text = "";

	public RoundProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setProgress(int progress, String text) {
		this.progress = progress;
		this.text = text;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float size = Math.min(getWidth(), getHeight());
		float ring = size / 10;
		// The stroke, a tenth of the side, straddles the oval, so a half-stroke inset keeps it in
		// view: a 200 px side gives an oval from 10 to 190.
		oval.set(ring / 2, ring / 2, size - ring / 2, size - ring / 2);

		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(ring);
		paint.setColor(Color.LTGRAY);
		canvas.drawArc(oval, 0, 360, false, paint);
		paint.setColor(Color.rgb(0x2E, 0x7D, 0x32));
		// -90 degrees is twelve o'clock; 25 percent sweeps 90 degrees.
		canvas.drawArc(oval, -90, 360f * progress / 100, false, paint);

		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.BLACK);
		paint.setTextSize(size / 3);
		paint.setTextAlign(Paint.Align.CENTER);
		// Subtracting half of descent plus ascent centres the glyphs vertically on the middle.
		canvas.drawText(text, size / 2, size / 2 - (paint.descent() + paint.ascent()) / 2, paint);
	}
}
