/*
 * Doubly linked list node carrying a hash and an arbitrary value.
 */
package app.ui;

public final class ChainNode {
    public ChainNode next;
    public ChainNode prev;
    public int hash;
    public Object value;

    public ChainNode() {
    }
}
