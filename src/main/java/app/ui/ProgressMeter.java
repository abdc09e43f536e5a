package app.ui;

/**
 * MonsterFrame's HP bar: a progress bar that keeps the style name it was last given, which the
 * frame compares before it restyles the bar. The code doesn't give the class: written in its
 * plainest form from that caller.
 */
public class ProgressMeter extends Condition {
	public final Widget3 owner;
	public String style;

	public ProgressMeter(Widget3 owner) {
		this.owner = owner;
	}

	@Override
	public void setStyle(String style) {
		this.style = style;
		super.setStyle(style);
	}
}
