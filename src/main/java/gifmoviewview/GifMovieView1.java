package gifmoviewview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The GIF view of the lists and the edit dialog: the same player, loaded from its own context,
 * and optionally drawn at a given width in pixels with the GIF's proportions.
 */
public class GifMovieView1 extends GifMovieView {

	public GifMovieView1(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMovieResource(int resId) {
		setMovieResource(getContext(), resId);
	}

	public void setUserWidth(int width) {
		userWidth = width;
		requestLayout();
	}
}
