/*
 * Collects named handles into a list of QueryCandidates, each tagged with its depth, and keeps the
 * greatest depth seen. A null filter accepts every handle; otherwise only handles whose descriptor
 * is in the filter are kept.
 */
package app.ui;

import java.util.EnumSet;
import java.util.Iterator;
import java.util.LinkedList;

public final class HighlightCollector implements CollectorSink {

    public LinkedList results;
    
    public int maxDepth;
    
    public final EnumSet filter;

	public HighlightCollector(EnumSet filter) {
		this.filter = filter;
	}

	@Override
	public final void collect(int depth, Iterator handles) {
		while (handles.hasNext()) {
			NamedHandle handle = (NamedHandle) handles.next();
			Object set;
			if (( set = filter
					) != null
					&& !((EnumSet)set).contains(handle.descriptor)) {
				continue;
			}
			MarkerKind markerKind = handle.descriptor;
			QueryCandidate candidate = new QueryCandidate(handle.name
					,depth, DayPhase.UNKNOWN);
			// The list is created at the first accepted handle, so results stays null if no handle
			// ever passes.
			if (results == null) {
				results = new LinkedList();
			}
			results.add(candidate);
			// maxDepth starts at 0, so negative depths never lower it.
			if (depth <= maxDepth) {
				continue;
			}
			maxDepth = depth;
		}
	}

}
