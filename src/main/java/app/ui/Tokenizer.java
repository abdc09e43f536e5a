/*
 * Breaks a string into word tokens separated by whitespace, and emits each delimiter character as
 * its own one-character token. split scans the input once, tracking where the current word starts.
 * Both character sets are built and frozen once in the static block.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits text on whitespace and a small set of punctuation delimiters; each
 * delimiter becomes a single-character token.
 */
public abstract class Tokenizer
{

    public static final UnicodeSetBuilder WHITESPACE;
    public static final UnicodeSetBuilder DELIMITERS;

    public static String[] split( final String input )
    {
        // -1 means no word is in progress, so runs of separators never yield empty tokens.
        int start = -1;
        final List<String> tokens = new ArrayList<String>();
        for ( int i = 0; i < input.length(); ++i )
        {
            final char ch = input.charAt( i );
            if ( Tokenizer.WHITESPACE.contains( ch ) )
            {
                if ( start >= 0 )
                {
                    tokens.add( input.substring( start, i ) );
                    start = -1;
                }
                continue;
            }
            if ( Tokenizer.DELIMITERS.contains( ch ) )
            {
                if ( start >= 0 )
                {
                    tokens.add( input.substring( start, i ) );
                }
                // A delimiter closes any pending word and is then added alone, so a word, a
                // delimiter and another word give three tokens.
                tokens.add( input.substring( i, i + 1 ) );
                start = -1;
            }
            else if ( start < 0 )
            {
                start = i;
            }
        }
        // Flushes a word that runs to the end of the input; empty or all-whitespace input gives an
        // empty array.
        if ( start >= 0 )
        {
            tokens.add( input.substring( start ) );
        }
        return tokens.toArray( new String[tokens.size()] );
    }

    static
    {
        WHITESPACE = new UnicodeSetBuilder( 9, 10, 12, 13, 32, 32 ).freeze();
        DELIMITERS = new UnicodeSetBuilder( 33, 33, 37, 37, 44, 44, 46, 46, 61, 61 ).freeze();
    }
}
