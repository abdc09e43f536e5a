/*
 * Adds three-section panels to this animation group. Each panel uses frames 0–2 of one tile frame
 * set and is placed at the stored origin, offset by 8 on y, with width 400 or 280.
 */
package app.ui;

public final class TriplePanelLayout extends AnimationGroup {

	public final int panelWidth;
	public final int originX;
	public final int originY;

	public TriplePanelLayout(int originX, int originY) {
		super(0);
		this.originX = originX;
		this.originY = originY;
		this.panelWidth = 400;
	}
	/**
	 * The extra flag argument only selects the narrower 280 width; its value is never read.
	 */
	public TriplePanelLayout(int originX, int originY, int flag) {
		super(0);
		this.originX = originX;
		this.originY = originY;
		this.panelWidth = 280;
	}

	/**
	 * Each call appends one more track and returns this group, so calls can be chained.
	 */
	public final AnimationGroup addPanel() {
		Theme[] sections = new Theme[3];
		for (int slot = 0; slot < 3; slot++) {
			sections[slot] = new Theme(TileMapRegistry.INSTANCE.findFrame((byte) 0, 161, false).getFrame(slot));
		}
		this.tracks.add(new Cooldown2(sections, this.panelWidth, 300, 100, this.originX, this.originY + 8));
		return this;
	}
}
