package app.ui;

import com.ibm.icu.impl.TextTrieMap;
import com.ibm.icu.util.Currency;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * A locale's currency names in a trie, which CombinedCurrencyMatcher matches the text against. The code
 * doesn't give the class: plainest form from that caller, on icu4j's TextTrieMap.
 */
public final class PatternNode {
    /** Where matching starts: the whole trie. */
    public final TextTrieMap<Currency.CurrencyStringInfo> start;
    /** Whether the names are matched without regard to case (long names are). */
    public final boolean context;

    public PatternNode(TextTrieMap<Currency.CurrencyStringInfo> trie, boolean ignoreCase) {
        this.start = trie;
        this.context = ignoreCase;
    }

    /** Finds the longest names at the acceptor's place: their ISO codes go to the collector. */
    public void match(TextTrieMap<Currency.CurrencyStringInfo> trie, Acceptor acceptor, Collector collector, MatchResult result) {
        TextTrieMap.Output output = new TextTrieMap.Output();
        Iterator<Currency.CurrencyStringInfo> found = trie.get(acceptor.text, acceptor.offset, output);
        collector.length = output.matchLength;
        if (found != null) {
            ArrayList<NamedText> codes = new ArrayList<NamedText>();
            while (found.hasNext()) {
                codes.add(new NamedText(found.next().getISOCode()));
            }
            collector.iterator = codes.iterator();
        }
        result.found = output.partialMatch;
    }
}
