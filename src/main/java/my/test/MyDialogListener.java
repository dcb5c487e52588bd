/*
 * One callback through which FileOpenerDialog hands back the chosen path.
 */
package my.test;

public interface MyDialogListener {
	void OnOkClick(String result);
}
