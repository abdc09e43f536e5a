/*
 * Splits source into tokens that end at any character in delimiters. reset reads the first token
 * from index 0, and each advance reads the next one. position always rests on the delimiter that
 * ended the current token, or on the end of the string. For "a,b" with ",", reset yields "a" at
 * position 1, advance yields "b" at position 3, and a further advance sets token to null and
 * finished to true. Adjacent delimiters give empty tokens, as does a trailing one: "a," yields "a"
 * and then "".
 */
package app.ui;

public final class DelimitedScanner {
    public final String source;
    public final String delimiters;
    public int tokenStart;
    public int position;
    public String token;
    public boolean finished;

    public DelimitedScanner(String source, String delimiters) {
        this.source = source;
        this.delimiters = delimiters;
        this.reset();
    }

    public final String getToken() {
        return this.token;
    }

    public final int getTokenStart() {
        return this.tokenStart;
    }

    public final int getPosition() {
        return this.position;
    }

    public final boolean isFinished() {
        return this.finished;
    }

    public final void advance() {
        // This is reached only when the current token stopped at a delimiter, so there is
        // something after it to read.
        if (this.position < this.source.length()) {
            // Skip the delimiter that ended the previous token
            int startIndex = this.position + 1;
            this.tokenStart = startIndex;
            int delimiterCheckIdx = this.tokenStart;

            // The labelled break leaves both loops at the first delimiter, which leaves the index
            // on that character. If no delimiter is found, the index runs to the end of the
            // string.
            label26 :
            while (delimiterCheckIdx < this.source.length()) {
                char ch = this.source.charAt(delimiterCheckIdx);

                for (int j = 0; j < this.delimiters.length(); ++j) {
                    if (ch == this.delimiters.charAt(j)) {
                        break label26;
                    }
                }

                ++delimiterCheckIdx;
            }

            this.position = delimiterCheckIdx;
            this.token = this.source.substring(this.tokenStart, this.position);
        } else {
            // An empty tokenStart..position range and a null token mark that the input is used up.
            this.tokenStart = this.position;
            this.token = null;
            this.finished = true;
        }
    }

    public final void reset() {
        if (this.source.length() >= 0) {
            this.tokenStart = 0;
            // An empty source gives an empty first token at position 0, and the next advance
            // finishes at once.
            int index = this.tokenStart;

            label26 :
            while (index < this.source.length()) {
                char ch = this.source.charAt(index);

                for (int j = 0; j < this.delimiters.length(); ++j) {
                    if (ch == this.delimiters.charAt(j)) {
                        break label26;
                    }
                }

                ++index;
            }

            this.position = index;
            this.token = this.source.substring(this.tokenStart, this.position);
            this.finished = false;
        } else {
            throw new IndexOutOfBoundsException();
        }
    }
}
