/*
 * Compares a character sequence with a string, ignoring case only for the ASCII letters A to Z.
 */
package app.ui;

public abstract class CaseInsensitiveMatch {

    public static boolean equalsIgnoreCase(CharSequence sequence, String s) {
        int length;
        // Different lengths fail at once; two empty inputs return true.
        if((length = sequence.length()) != s.length()) {
            return false;
        } else {
            for(int i = 0; i < length; ++i) {
                char ch;
                if((ch = sequence.charAt(i)) != s.charAt(i)) {
                    char lower = ch;
                    // Only A to Z fold, by adding 32 ('Q' 81 becomes 'q' 113). Any other
                    // character, accented letters included, must match exactly.
                    if('A' <= ch && ch <= 'Z') {
                        lower = (char)(ch + 32);
                    }

                    ch = s.charAt(i);
                    if(lower != ('A' <= ch && ch <= 'Z'?(char)(ch + 32):ch)) {
                        return false;
                    }
                }
            }

            return true;
        }
    }
}
