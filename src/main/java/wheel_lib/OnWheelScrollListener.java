package wheel_lib;

/**
 * Told when a person starts turning a wheel and when the wheel has settled on its new item.
 */
public interface OnWheelScrollListener {

	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
