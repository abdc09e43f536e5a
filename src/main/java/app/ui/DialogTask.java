/*
 * When run, it opens a menu with the caption followed by three text-table entries, bound to
 * ActionRunner indices 0 to 3.
 */
package app.ui;

public class DialogTask implements Runnable {

	public DialogTask(HudScreen frame, String caption) {
		this.frame = frame;
		label = caption;
	}

	@Override
	public void run() {
		ScrollableTransformer sc = new ScrollableTransformer();
		sc.addItem(label, new ActionRunner(0));
		sc.addItem(Text.getString(2352), new ActionRunner(1));
		sc.addItem(Text.getString(2353), new ActionRunner(2));
		sc.addItem(Text.getString(53), new ActionRunner(3));
		// The menu is offset 70 from the frame centre on each axis, so a 400x300 frame gives (130,
		// 80).
		MenuScreen3.openMenuAt(sc, frame, frame.width / 2 - 70, frame.height / 2 - 70);
	}

	public HudScreen frame;
	public String label;
}
