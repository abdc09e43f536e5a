/*
 * Pairs a SourceRef fixed at construction with a mutable ThemeNode that starts null.
 */
package app.ui;

public final class HolderPair extends HolderBase {

	public final SourceRef second;

	public ThemeNode first;

	public HolderPair(SourceRef second) {
		this.second = second;
	}
}
