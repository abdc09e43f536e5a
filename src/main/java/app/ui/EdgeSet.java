/*
 * Holds four Edge references, fixed at construction and given in top, right, bottom, left order.
 */
package app.ui;

public final class EdgeSet {
	public final Edge topEdge;
	public final Edge rightEdge;
	public final Edge bottomEdge;
	public final Edge leftEdge;

	public EdgeSet(Edge top, Edge right, Edge bottom, Edge left) {
		this.topEdge = top;
		this.rightEdge = right;
		this.bottomEdge = bottom;
		this.leftEdge = left;
	}
}
