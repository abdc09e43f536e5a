package app.ui;

public final class RefreshTask4 implements Runnable {

	public final CharacterSelectScreen owner;
	
	public RefreshTask4(CharacterSelectScreen owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		// Requires a selected button whose entry is non-null, otherwise this throws
		// NullPointerException.
		CharacterEntry selected = owner.getSelectedButton().entry;
        ActionRunner.runAll(selected.actions);
    }
}
