/*
 * Holds one mutable status byte; the constructor ignores its category argument.
 */
package app.ui;

public final class StatusHolder {
	
	public byte status;
	
	public StatusHolder(Category4 category) {
	}
}
