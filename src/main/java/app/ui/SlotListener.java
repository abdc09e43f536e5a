/*
 * Callback that receives the index of a slot that changed.
 */
package app.ui;

public interface SlotListener {
	void onSlotChanged(int slot);
}
