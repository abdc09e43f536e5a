package app.ui;

public final class RefreshTask4 implements Runnable {

	public final CharacterSelectScreen owner;
	
	public RefreshTask4(CharacterSelectScreen owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		// Runs the selected button's click callbacks, as a click would.
		Button selected = owner.getSelectedButton();
        selected.fireClick();
    }
}
