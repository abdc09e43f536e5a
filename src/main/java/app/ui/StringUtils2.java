/*
 * Case and character-class helpers that handle only ASCII: only A to Z, a to z and 0 to 9 are
 * treated specially. Any other character passes through the conversions unchanged and counts as
 * neither a letter nor a digit. The conversion methods return the same String instance when no
 * character needs changing.
 */
package app.ui;

public abstract class StringUtils2
{
    /**
     * Two nulls are equal through the reference check, while a null a next to a non-null b throws.
     * Characters are compared directly first and folded to lower case only on a mismatch, so "Ab"
     * and "aB" match.
     */
    public static boolean equalsIgnoreCase(String a, String b)
    {
        if (a == b)
            return true;
        int n = a.length();
        if (n != b.length())
            return false;
        int i;
        char ai;
        char bi;
        for (i = 0; i < n && ((ai = a.charAt(i)) == (bi = b.charAt(i)) || toLowerChar(ai) == toLowerChar(bi)); i++)
            ;
        return i == n;
    }

    public static char toUpperChar(char c)
    {
        // Adding 0xffe0 to a char wraps around at 65536, which is the same as subtracting 32, so
        // 'a' (97) becomes 'A' (65).
        if (c >= 'a' && c <= 'z')
            c += 0xffe0;
        return c;
    }

    public static char toLowerChar(char c)
    {
        if (c >= 'A' && c <= 'Z')
            c += 0x20;
        return c;
    }

    public static String toLowerString(String s)
    {
        int i;
        char c;
        // Skips ahead to the first uppercase letter. If there is none, the string is returned as
        // it is; otherwise the prefix is kept and the rest is lower-cased, so "abC" becomes "abc".
        for (i = 0; i < s.length() && ((c = s.charAt(i)) < 'A' || c > 'Z'); i++);
        if (i == s.length())
            return s;
        StringBuilder sb = new StringBuilder(s.substring(0, i));
        for (; i < s.length(); i++)
            sb.append(toLowerChar(s.charAt(i)));
        return sb.toString();
    }

    public static String toUpperString(String s)
    {
        int i;
        char c;
        for (i = 0; i < s.length() && ((c = s.charAt(i)) < 'a' || c > 'z'); i++);
        if (i == s.length())
            return s;
        StringBuilder sb = new StringBuilder(s.substring(0, i));
        for (; i < s.length(); i++)
            sb.append(toUpperChar(s.charAt(i)));
        return sb.toString();
    }

    /**
     * Returns the string with its first character upper-cased and the rest lower-cased, but a
     * first character that is not a lowercase letter stays as it is. For "hELLO", i stays 0 and
     * the result is "Hello". For "HeLLo", i stops at 2, "He" is kept and "llo" follows. "1ABC"
     * gives "1abc".
     */
    public static String capitalize(String s)
    {
        if (s.length() == 0)
            return s;
        int i = 0;
        char c;
        // When the first char is not lowercase, i moves past it; the loop then stops at the next
        // uppercase char or runs to the end.
        if ((c = s.charAt(0)) < 'a' || c > 'z')
        {
            i++;
            while (i < s.length() && ((c = s.charAt(i)) < 'A' || c > 'Z'))
                i++;
        }
        if (i == s.length())
            return s;
        StringBuilder sb = new StringBuilder(s.substring(0, i));
        // i is still 0 only when the first character was a lowercase letter.
        if (i == 0)
        {
            sb.append(toUpperChar(s.charAt(i)));
            i++;
        }
        for (; i < s.length(); i++)
            sb.append(toLowerChar(s.charAt(i)));
        return sb.toString();
    }

    public static boolean isLetter(char c)
    {
        return c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z';
    }

    /**
     * An empty string gives true.
     */
    public static boolean isAllLetters(String s)
    {
        boolean match = true;
        for (int i = 0; i < s.length(); i++)
            if (!isLetter(s.charAt(i)))
            {
                match = false;
                break;
            }

        return match;
    }

    public static boolean isDigit(char c)
    {
        return c >= '0' && c <= '9';
    }

    public static boolean isLetterOrDigit(char c)
    {
        return isLetter(c) || isDigit(c);
    }

    /**
     * An empty string gives true, as in isAllLetters.
     */
    public static boolean isAlphanumeric(String s)
    {
        boolean match = true;
        for (int i = 0; i < s.length(); i++)
            if (!isLetterOrDigit(s.charAt(i)))
            {
                match = false;
                break;
            }

        return match;
    }
}
