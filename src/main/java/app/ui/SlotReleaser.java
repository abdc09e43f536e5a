/*
 * Completion callback that clears its owner's trigger at the given index. Cancellation leaves that
 * slot untouched.
 */
package app.ui;

public final class SlotReleaser implements Callback {

	public final PlayfieldScreen owner;
	public final int index;

	public SlotReleaser(final PlayfieldScreen cinem, final int index) {
		super();
		this.owner = cinem;
		this.index = index;
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onComplete() {
		this.owner.triggers[this.index] = null;
	}

}
