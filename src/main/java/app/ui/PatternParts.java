package app.ui;

import com.ibm.icu.text.MessagePattern;
import java.util.ArrayList;

/**
 * A message pattern parsed into parts (PluralFormatter walks partList). The code doesn't give the class:
 * icu4j's MessagePattern does the parsing.
 */
public final class PatternParts {
    public final MessagePattern pattern;
    public final ArrayList partList = new ArrayList();

    public PatternParts(String text) {
        this.pattern = new MessagePattern(text);
        for (int i = 0; i < pattern.countParts(); i++) {
            partList.add(new PatternPart(pattern.getPart(i)));
        }
    }

    /** True when the part's text in the pattern is s. */
    public boolean matches(PatternPart part, String s) {
        return pattern.partSubstringMatches(part.part, s);
    }

    /** The index of the part that ends what the part at start begins. */
    public int limitIndex(int start) {
        return pattern.getLimitPartIndex(start);
    }
}
