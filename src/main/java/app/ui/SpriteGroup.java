/*
 * Ties a set of nodes to one spine. Each node gets an edge toward the spine in the given
 * direction, and a tail edge runs from the spine back to the chosen node in the opposite
 * direction. Posting and disposing touch only the node edges, while registration adds them in
 * order followed by the tail.
 */
package app.ui;

import java.util.Arrays;

public final class SpriteGroup implements Scheduler {
    public final GraphEdge[] children;
    public final GraphEdge tail;

    public SpriteGroup(Widget3[] nodes, Widget3 spine, FocusDirection dir, int index) {
        children = Arrays.stream(nodes)
            .map(n -> new GraphEdge(n, spine, dir, false))
            .toArray(n -> new GraphEdge[n]);
        // index must be a valid position in nodes, or construction throws.
        tail = new GraphEdge(spine, nodes[index], dir.opposite(), true);
    }

    @Override
    public final void dispose() {
        GraphEdge[] j;
        int i = 0;
        for (int m = (j = children).length; i < m; i++) {
            GraphEdge lnk = j[i];
            lnk.weak = false;
        }
    }

    @Override
    public final Scheduler fork() {
        return tail;
    }

    @Override
    public final void post(Runnable task) {
        GraphEdge[] j;
        int i = 0;
        for (int m = (j = children).length; i < m; i++) {
            GraphEdge lnk = j[i];
            lnk.post(task);
        }
    }

    @Override
    public final void register(FocusManager netMgr) {
        GraphEdge[] j;
        for (int i = 0, m = (j = children).length; i < m; i++) {
            GraphEdge lnk = j[i];
            netMgr.addEdge(lnk);
        }
        GraphEdge self = tail;
        netMgr.addEdge(self);
    }
}
