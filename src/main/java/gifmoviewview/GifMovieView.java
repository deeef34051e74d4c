package gifmoviewview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * Plays a GIF resource in a loop with android.graphics.Movie, scaled to the view. The speed is a
 * factor of the GIF's own rate: 1 plays it as drawn, 0.5 at half speed, and a speed that is not
 * finite (an exercise without a pace) holds the first frame. With play-tic on, a short tick
 * sounds each time the loop starts over. Where no Movie could be decoded nothing is drawn.
 */
public class GifMovieView extends View {

	/** A GIF of one frame has no duration of its own; its loop lasts this long. */
	private static final int STILL_LOOP_MS = 1000;

	private Movie movie;
	private double speed = 1;
	private boolean paused = false;
	private boolean playTic = false;
	private long position = 0;
	private long lastDrawTime = 0;
	private ToneGenerator tic;
	protected int userWidth = 0;

	public GifMovieView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Movie draws only on a software canvas.
		setLayerType(LAYER_TYPE_SOFTWARE, null);
	}

	public void setMovieResource(Context context, int resId) {
		InputStream is = context.getResources().openRawResource(resId);
		movie = Movie.decodeStream(is);
		try {
			is.close();
		} catch (IOException e) {
		}
		position = 0;
		requestLayout();
		invalidate();
	}

	public void setUserGifSpeed(double speed) {
		this.speed = speed;
		invalidate();
	}

	public void setPaused(boolean paused) {
		this.paused = paused;
		invalidate();
	}

	public void setPlayTic(boolean playTic) {
		this.playTic = playTic;
	}

	/**
	 * Wrapped, the view takes the GIF's size, or the given width with the GIF's proportions.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = 0;
		int height = 0;
		if (movie != null) {
			width = userWidth > 0 ? userWidth : movie.width();
			height = width * movie.height() / movie.width();
		}
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (movie == null) {
			return;
		}
		long now = SystemClock.uptimeMillis();
		boolean moving = !paused && !Double.isNaN(speed) && !Double.isInfinite(speed);
		// A paused view keeps its frame; the time it spent paused is not played afterwards.
		if (moving && lastDrawTime != 0) {
			position += (long) ((now - lastDrawTime) * speed);
		}
		lastDrawTime = moving ? now : 0;
		int duration = movie.duration() > 0 ? movie.duration() : STILL_LOOP_MS;
		if (position >= duration) {
			position %= duration;
			if (playTic) {
				tic();
			}
		}
		movie.setTime((int) position);

		float scale = Math.min((float) getWidth() / movie.width(), (float) getHeight() / movie.height());
		canvas.save();
		canvas.translate((getWidth() - movie.width() * scale) / 2, (getHeight() - movie.height() * scale) / 2);
		canvas.scale(scale, scale);
		movie.draw(canvas, 0, 0);
		canvas.restore();
		if (moving) {
			invalidate();
		}
	}

	private void tic() {
		if (tic == null) {
			tic = new ToneGenerator(AudioManager.STREAM_MUSIC, 50);
		}
		tic.startTone(ToneGenerator.TONE_PROP_BEEP, 60);
	}
}
