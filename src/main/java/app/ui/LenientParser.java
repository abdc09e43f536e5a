/*
 * Visitor that walks a node's entries and skips the "date" entries. For each other entry it walks
 * the entries again and classifies every token in the node's token list by the first separator or
 * symbol it contains, reporting the result to SeparatorRecorder. The "lenient" key of the inner
 * entry decides between the lenient and strict kinds for periods and commas.
 */
package app.ui;

public final class LenientParser extends Visitor
{
    /**
     * Read once at class load from SeparatorRecorder's assertion status, so the key check below
     * runs only when assertions are on for that class.
     */
    private static final boolean assertionsOff = !SeparatorRecorder.class.desiredAssertionStatus();

    public LenientParser()
    {
    }

    @Override
    public final void handle(Scope fs, Node2 lh, boolean flag)
    {
        String s;
        Cursor cursor;
        boolean flag1;
        Cursor cursor1 = lh.cursor();
        // The loop ends when writeEntry returns false for index j.
        for(int j = 0; cursor1.writeEntry(j, fs, lh); j++)
        {
            if(fs.contentEquals("date"))
                continue;

            // Only "general" and "number" are expected once "date" is skipped.
            if(!assertionsOff && !fs.contentEquals("general") && !fs.contentEquals("number"))
                throw new AssertionError();

            cursor = lh.cursor();
            for(int i = 0; cursor.writeEntry(i, fs, lh); i++)
            {
                // A "lenient" key selects PERIOD and COMMA, and any other key selects their STRICT
                // kinds. The other symbols ignore this key.
                flag1 = fs.contentEquals("lenient");
                TokenList tokenlist = lh.getTokenList();
                for(int k = 0; k < tokenlist.size(); k++)
                {
                    tokenlist.readValue(k, lh);
                    // The first match wins, so a token holding both '.' and '$' is recorded as a
                    // period kind. A token that matches none of the characters throws
                    // AssertionError even when assertions are off.
                    if((s = lh.toString()).indexOf('.') != -1)
                        SeparatorRecorder.record((flag1 ? SeparatorType.PERIOD : SeparatorType.STRICT_PERIOD), s);
                    else if(s.indexOf(',') != -1)
                        SeparatorRecorder.record((flag1 ? SeparatorType.COMMA : SeparatorType.STRICT_COMMA), s);
                    else if(s.indexOf('+') != -1)
                        SeparatorRecorder.record(SeparatorType.PLUS_SIGN, s);
                    else if(s.indexOf('-') != -1)
                        SeparatorRecorder.record(SeparatorType.MINUS_SIGN, s);
                    else if(s.indexOf('$') != -1)
                        SeparatorRecorder.record(SeparatorType.DOLLAR_SIGN, s);
                    else if(s.indexOf('\243') != -1)
                        SeparatorRecorder.record(SeparatorType.POUND_SIGN, s);
                    else if(s.indexOf('\u20B9') != -1)
                        SeparatorRecorder.record(SeparatorType.RUPEE_SIGN, s);
                    else if(s.indexOf('\245') != -1)
                        SeparatorRecorder.record(SeparatorType.YEN_SIGN, s);
                    else if(s.indexOf('\u20A9') != -1)
                        SeparatorRecorder.record(SeparatorType.WON_SIGN, s);
                    else if(s.indexOf('%') != -1)
                        SeparatorRecorder.record(SeparatorType.PERCENT_SIGN, s);
                    else if(s.indexOf('\u2030') != -1)
                        SeparatorRecorder.record(SeparatorType.PERMILLE_SIGN, s);
                    else if(s.indexOf('\u2019') != -1)
                        SeparatorRecorder.record(SeparatorType.APOSTROPHE_SIGN, s);
                    else
                        throw new AssertionError("Unknown class of parse lenients: " + s);
                }

            }

        }

    }
}
