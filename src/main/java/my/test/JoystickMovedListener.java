/*
 * Callbacks for pan and tilt integers on movement, plus release and return-to-center notices.
 */
package my.test;

public interface JoystickMovedListener {
	public void OnMoved(int pan, int tilt);
	public void OnReleased();
	public void OnReturnedToCenter();
}
