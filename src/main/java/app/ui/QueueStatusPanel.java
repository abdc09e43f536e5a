/*
 * Shows a queue position inside one panel as a looked-up label followed by "position/size", so
 * position 3 of 10 ends in "3/10". layout() measures the panel and then places it.
 */
package app.ui;

public final class QueueStatusPanel extends Widget3 {
	public final TextLabel queueLabel;
	public final ActionButton loginPanel;

	public QueueStatusPanel (short position, short queueSize) {
		setStyleName("queuegui");
		ActionButton panel;
		panel = new ActionButton();
		loginPanel = panel;
		panel.setStyleName("login-panel");
		TextLabel titleLabel;
		titleLabel = new TextLabel(Text.get(1075));
		TextLabel statusLabel;
		queueLabel = statusLabel = new TextLabel(Text.get(1076) + " " + position + "/" + queueSize);
		panel.setLayout(panel.row(titleLabel, statusLabel));
		panel.setContent(panel.column(titleLabel, statusLabel));
		addChild(loginPanel);
	}

	@Override
	public final void layout () {
		// Measuring first makes the panel's width and height current before they feed the
		// placement math.
		loginPanel.measure();
		Widget3 button;
		button = loginPanel;
		Widget3 m;
		m = this;
		int i;
		i = m.getInnerX();
		int containerY;
		containerY = MathUtil3.scaleIndex(m.getInnerWidth(), ((Widget3)loginPanel).width, 2, i);
		Widget3 m1;
		m1 = this;
		i = m1.getInnerY();
		button.setPosition(containerY, MathUtil3.scaleIndex(m1.getInnerHeight(), loginPanel.height, 2, i));
	}

	@Override
	public final void paintBackground (Event root) {
		if (GameConfig.applyInsets && GameGlobals.isTouchOrMobile()) {
			ServiceRegistry.assetLoader.getClass();
			ServiceRegistry.assetLoader.getClass();
		}
		Paint paint;
		paint = background;
		// When no background is set, nothing is drawn.
		if (paint != null) {
			paint.draw(root.canvas, animState, x, y, width, height);
		}
	}
}
