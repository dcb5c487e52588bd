/*
 * Two no-argument callbacks, OnClicked and OnReleased, for click events.
 */
package my.test;

public interface JoystickClickedListener {
	public void OnClicked();
	public void OnReleased();
}
