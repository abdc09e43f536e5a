/*
 * Narrows string options by prefix. resolve returns a new matcher with only the options that start
 * with the input, compared through toLowerCase when ignoreCase is set, and uses the input length
 * as the new index.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Arrays;

public final class PrefixMatcher extends AbstractResolver {

    public final String[] options;
    public final boolean ignoreCase;

    public PrefixMatcher(int index, boolean ignoreCase, String... options) {
        super(index);
        // Copied, so later changes to the caller's array leave this matcher unchanged.
        this.options = options.clone();
        this.ignoreCase = ignoreCase;
    }

    public PrefixMatcher(ArrayList<String> options) {
        super(0);
        this.options = options.toArray(new String[0]);
        this.ignoreCase = true;
    }

    @Override
    public final PrefixMatcher resolve(String input) {
        // An input no longer than index yields null. For example, index 3 with input "abc" gives
        // null.
        if (index >= input.length()) return null;

        return new PrefixMatcher(input.length(), ignoreCase, ignoreCase ?
                Arrays.stream(options)
                        .filter(opt -> opt.toLowerCase().startsWith(input.toLowerCase()))
                        .toArray(String[]::new) :
                Arrays.stream(options)
                        .filter(opt -> opt.startsWith(input))
                        .toArray(String[]::new));
    }
}
