/*
 * Holds layout parameters together with a visibility flag and links to a parent and a next node.
 */
package app.ui;

public final class Node {
   public final LayoutParams payload = new LayoutParams();
   public boolean visible;
   public Node parent;
   public Node next;
}
