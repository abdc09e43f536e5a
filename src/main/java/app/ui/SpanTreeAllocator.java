/*
 * Packs rectangles into binary trees of free regions. create pads the request and tries the tree
 * of the current MarginLayout. If that fails, it adds a new layout and inserts into that layout's
 * tree. The chosen leaf is marked used, and the request's LayoutParams are overwritten with the
 * leaf's position and the unpadded size.
 */
package app.ui;

public final class SpanTreeAllocator implements Factory4 {

  public static Node insertSpan(Node node, LayoutParams payload) {
    boolean isLeaf;
    Node r;

    // A node with both children tries the first child, then the second. A leaf marked visible is
    // already in use and returns null.
    if (!(isLeaf = node.visible)
        && (r = node.parent) != null
        && node.next != null) return ((r = insertSpan(r, payload)) != null)
        ? r
        : insertSpan(node.next, payload);
    else if (isLeaf) return null;

    else if (node.payload.width == payload.width && node.payload.height == payload.height)
      return node;
    else if (node.payload.width < payload.width || node.payload.height < payload.height) return null;
    else {
      node.parent = new Node();
      node.next = new Node();

      int dw = node.payload.width - payload.width;
      int dh = node.payload.height - payload.height;
      // Splits along the axis with more spare room. For a 100x50 leaf and a 30x40 request, dw=70
      // and dh=10, so the children are 30x50 and 70x50. The recursion then splits the 30x50 child
      // into 30x40 and 30x10, and the 30x40 part fits exactly.
      if (dw > dh) {
        // split vertical: payload| child

        node.parent.payload.x = node.payload.x;
        node.parent.payload.y = node.payload.y;
        node.parent.payload.width = payload.width;
        node.parent.payload.height = node.payload.height;

        node.next.payload.x = node.payload.x + payload.width;
        node.next.payload.y = node.payload.y;
        node.next.payload.width = node.payload.width - payload.width;
        node.next.payload.height = node.payload.height;
      } else {
        // split horizontal: payload / child

        node.parent.payload.x = node.payload.x;
        node.parent.payload.y = node.payload.y;
        node.parent.payload.width = node.payload.width;
        node.parent.payload.height = payload.height;

        node.next.payload.x = node.payload.x;
        node.next.payload.y = node.payload.y + payload.height;
        node.next.payload.width = node.payload.width;
        node.next.payload.height = node.payload.height - payload.height;
      }

      return insertSpan(node.parent, payload);
    }
  }

  @Override
  public final RenderTarget create(Input frameBufferHandle, LayoutParams glinternalformat) {
    MarginLayout texAlloc;
    Bag pool = frameBufferHandle.bags;

    // pool is the same bag as bags: the newest layout is popped and pushed back so it is reused,
    // and a first layout is created when the bag is empty.
    if (pool.size == 0) {
      frameBufferHandle.bags.add(texAlloc = new MarginLayout(frameBufferHandle));
    } else frameBufferHandle.bags.add(texAlloc = (MarginLayout) pool.pop());

    // expand
    int padding = frameBufferHandle.padding;
    // Padding is added so that placed rectangles sit at least padding apart, then subtracted again
    // from the result below.
    glinternalformat.width = glinternalformat.width + padding;
    glinternalformat.height = glinternalformat.height + padding;

    Node location;
    if ((location = insertSpan(texAlloc.layout, glinternalformat)) == null) {
      frameBufferHandle.bags.add(texAlloc = new MarginLayout(frameBufferHandle));
      location = insertSpan(texAlloc.layout, glinternalformat);
    }

    // shrink back
    location.visible = true;
    final LayoutParams rect = location.payload;
    LayoutParams rect2 = rect;
    int x = rect.x;
    int y = rect.y;
    int width = rect2.width - padding;
    int height = rect2.height - padding;
    glinternalformat.x = x;
    glinternalformat.y = y;
    glinternalformat.width = width;
    glinternalformat.height = height;
    return texAlloc;
  }
}
