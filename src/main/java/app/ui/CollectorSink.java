package app.ui;

import java.util.Iterator;

/**
 * Takes the values a trie search finds at each match length (HighlightCollector). The code doesn't give
 * the type; only collect is called.
 */
public interface CollectorSink {
    void collect(int depth, Iterator values);
}
