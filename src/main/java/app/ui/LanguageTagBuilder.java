/*
 * Normalizes a locale-style string (language, optional four-letter script, two- or three-char
 * region, variants and '@key=value;...' extensions) into an underscore-joined form. All readers
 * share the cursor pos over input and append to out, each starting where the previous one stopped,
 * so toTagString calls readLanguage, readScript, readRegion and readVariants in that order.
 * nextChar returns 0xFFFF at the end and still advances, so every read loop steps pos back by one,
 * leaving it on the terminating separator. parseTag walks the same segments without emitting them
 * and returns only the variant text. Extensions are parsed once and cached.
 */
package app.ui;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class LanguageTagBuilder {
    public final char[] input;
    public StringBuilder out;
    /**
     * Cursor shared by every reader; it can sit one past the end after nextChar returns the
     * sentinel, until the caller steps it back.
     */
    public int pos;
    /**
     * Set by readRegion when it writes a region's leading underscore and cleared when that region
     * is rolled back; readVariants reads it to decide whether an empty region slot needs an extra
     * underscore.
     */
    public boolean hasVariant;
    /**
     * When true, getExtensions only parses after an '@' that has an '=' somewhere after it.
     */
    public final boolean strict;
    public Map extensionMap;
    /**
     * When non-null, toTagString copies this text into out instead of parsing the language,
     * script, region and variants again.
     */
    public String cached;

    public LanguageTagBuilder(String tag, boolean strict)
    {
        this.input = tag.toCharArray();
        this.pos = 0;
        this.out = new StringBuilder(this.input.length + 5);
        this.strict = strict;
    }

    /**
     * The separators are '_', '-', '@', '.' and the 0xFFFF sentinel from nextChar, so any loop
     * over nextChar also stops at the end of input.
     */
    public static boolean isSeparator(char ch)
    {
        return ch == 95 || ch == 45 || ch == 64 || ch == 65535 || ch == 46;
    }

    /**
     * pos must not already be past input.length, or the array read throws.
     */
    public char nextChar()
    {
        int i = this.pos;
        if(i == this.input.length)
        {
            ++this.pos;
            return 65535;
        }
        else
        {
            ++this.pos;
            return this.input[i];
        }
    }

    /**
     * Unlike isSeparator, '_' and '-' do not count here: a part ends only at the end of input,
     * '@', '.' or 0xFFFF.
     */
    public boolean atEnd()
    {
        return this.pos >= this.input.length || this.input[this.pos] == 64 || this.input[this.pos] == 65535 || this.input[this.pos] == 46;
    }

    /**
     * Needs at least three chars, such as 'x-klingon' or 'I_abc'; a bare 'x-' is not treated as a
     * prefix.
     */
    public boolean startsWithPrivatePrefix()
    {
        if(this.input.length > 2 && (this.input[1] == 45 || this.input[1] == 95))
        {
            char prefix = this.input[0];
            return prefix == 120 || prefix == 88 || prefix == 105 || prefix == 73;
        }
        else
        {
            return false;
        }
    }

    /**
     * Accepts only a separator followed by exactly four letters. For 'en_latn_US' with pos at 2,
     * the letters move pos to 7, and 7 - 2 == 5, so '_Latn' is kept and the returned start points
     * past the underscore. Any other length, or a non-letter, restores pos and erases the appended
     * text, so start then equals out's length.
     */
    public int readScript()
    {
        if(this.atEnd())
        {
            return this.out.length();
        }
        else
        {
            int index = this.pos;
            ++this.pos;
            int start = this.out.length();
            boolean hyphen = true;

            char ch;
            while(!isSeparator(ch = this.nextChar()) && StringUtils2.isLetter(ch))
            {
                if(hyphen)
                {
                    this.out.append('_');
                    this.out.append(StringUtils2.toUpperChar(ch));
                    hyphen = false;
                }
                else
                {
                    this.out.append(StringUtils2.toLowerChar(ch));
                }
            }

            --this.pos;
            if(this.pos - index != 5)
            {
                this.pos = index;
                this.out.delete(start, this.out.length());
            }
            else
            {
                ++start;
            }

            return start;
        }
    }

    /**
     * Reads the next part up to a separator, uppercased and preceded by '_'. Two or three chars
     * are kept; any other nonzero length is rolled back. An empty part, as in 'en__POSIX', appends
     * nothing and returns out's length.
     */
    public int readRegion()
    {
        if(this.atEnd())
        {
            return this.out.length();
        }
        else
        {
            int index = this.pos;
            ++this.pos;
            int start = this.out.length();
            boolean hyphen = true;

            char ch;
            while(!isSeparator(ch = this.nextChar()))
            {
                if(hyphen)
                {
                    this.hasVariant = true;
                    this.out.append('_');
                    // start skips the underscore, so rlen and the returned index cover only the
                    // region text.
                    ++start;
                    hyphen = false;
                }
                this.out.append(StringUtils2.toUpperChar(ch));
            }

            --this.pos;
            int rlen = this.out.length() - start;
            if(rlen != 0)
            {
                if(rlen >= 2 && rlen <= 3)
                {
                    if(rlen == 3)
                    {
                        String alpha3 = this.out.substring(start);
                        // A three-letter region at index k of REGION_CODES_3, or failing that of
                        // ALT_REGION_CODES_3, is replaced in out by the entry at index k of
                        // REGION_CODES or ALT_REGION_CODES; an unknown one stays as read.
                        int idx = LocaleCodes.indexOf(alpha3, LocaleCodes.REGION_CODES_3);
                        String region = null;
                        if(idx >= 0)
                        {
                            region = LocaleCodes.REGION_CODES[idx];
                        }
                        else
                        {
                            idx = LocaleCodes.indexOf(alpha3, LocaleCodes.ALT_REGION_CODES_3);
                            if(idx >= 0)
                            {
                                region = LocaleCodes.ALT_REGION_CODES[idx];
                            }
                        }

                        if(region != null)
                        {
                            this.out.delete(start, this.out.length());
                            this.out.insert(start, region);
                        }
                    }
                }
                else
                {
                    this.pos = index;
                    // Moving start back by one makes the delete also remove the underscore written
                    // for this part, and start ends up equal to out's new length.
                    --start;
                    this.out.delete(start, this.out.length());
                    this.hasVariant = false;
                }
            }

            return start;
        }
    }

    /**
     * Copies the rest of input as uppercased variant text and returns the index in out where that
     * text starts, after any leading underscores.
     */
    public int readVariants()
    {
        int start = this.out.length();
        // separator marks that the next char follows the previous part and is skipped if it is '_'
        // or '-'; capitalize means the next copied char starts a new variant and needs a '_'
        // first; preExtension drops chars after '.' until an '@'.
        boolean separator = true;
        boolean capitalize = true;
        boolean firstVariantStart = true;
        boolean preExtension = false;

        char ch;
        while((ch = this.nextChar()) != '\uffff')
        {
            if(ch == '.')
            {
                separator = false;
                preExtension = true;
            }
            else if(ch == '@')
            {
                // An '@' with an '=' anywhere later begins the extensions, so pos goes back onto
                // the '@' for getExtensions and variant reading stops; without an '=', the text
                // after it is read as more variant text.
                int index;
                for(index = this.pos; index < this.input.length && this.input[index] != '='; ++index)
                {
                }

                if(index < this.input.length)
                {
                    --this.pos;
                    return start;
                }

                preExtension = false;
                separator = false;
                capitalize = true;
            }
            else if(separator)
            {
                separator = false;
                if(ch != '_' && ch != '-')
                {
                    --this.pos;
                }
            }
            else
            {
                if(!preExtension)
                {
                    if(capitalize)
                    {
                        capitalize = false;
                        // With no region written, an extra '_' keeps the variant in the third
                        // slot: 'en__POSIX' comes out as 'en__POSIX', while 'en_US_POSIX' gets a
                        // single '_' before POSIX.
                        if(firstVariantStart && !this.hasVariant)
                        {
                            this.out.append('_');
                            ++start;
                        }

                        this.out.append('_');
                        if(firstVariantStart)
                        {
                            ++start;
                            firstVariantStart = false;
                        }
                    }

                    ch = StringUtils2.toUpperChar(ch);
                    // '-' and ',' inside a variant become '_', so 'posix-a' is written as
                    // 'POSIX_A'.
                    if(ch == '-' || ch == ',')
                    {
                        ch = '_';
                    }

                    this.out.append(ch);
                    // More than 179 chars of variant text past start throws
                    // IllegalArgumentException.
                    if(this.out.length() - start > 179)
                    {
                        throw new IllegalArgumentException("variants is too long");
                    }
                }
            }
        }

        // The loop ended on the sentinel, which left pos at input.length + 1; this puts it back at
        // input.length.
        --this.pos;
        return start;
    }

    /**
     * Moves pos past the language, script and region without writing them, then returns only what
     * readVariants appends. For 'en_US_POSIX' the script test fails (pos - index is 3, not 5), the
     * two-char region 'US' is skipped, and 'POSIX' is returned.
     */
    public String parseTag()
    {
        this.pos = 0;
        this.out = new StringBuilder(this.input.length + 5);
        if(this.startsWithPrivatePrefix())
        {
            this.pos = 2;
        }

        while(!isSeparator(this.nextChar()))
        {
        }

        --this.pos;
        if(!this.atEnd())
        {
            int index = this.pos;
            ++this.pos;

            char ch;
            while(!isSeparator(ch = this.nextChar()) && StringUtils2.isLetter(ch))
            {
            }

            --this.pos;
            if(this.pos - index != 5)
            {
                this.pos = index;
            }
        }

        if(!this.atEnd())
        {
            if(this.input[this.pos] == 95 || this.input[this.pos] == 45)
            {
                ++this.pos;
            }

            int index = this.pos;

            while(!isSeparator(this.nextChar()))
            {
            }

            --this.pos;
            int rlen = this.pos - index;
            // A part that is not two or three chars long is not a region, so pos returns to its
            // first char and readVariants reads it as a variant.
            if(rlen < 2 || rlen > 3)
            {
                this.pos = index;
            }
        }

        int start = this.readVariants();
        return this.out.substring(start);
    }

    public String toTagString()
    {
        if(this.cached != null)
        {
            this.out.delete(0, this.out.length());
            this.out.insert(0, this.cached);
        }
        else
        {
            this.pos = 0;
            this.out = new StringBuilder(this.input.length + 5);
            this.readLanguage();
            this.readScript();
            this.readRegion();
            this.readVariants();
            int len = this.out.length();
            // Removes one trailing '_', such as the one a variant ending in '-' produces in
            // 'en_US_POSIX-'.
            if(len > 0 && this.out.charAt(len - 1) == '_')
            {
                this.out.deleteCharAt(len - 1);
            }
        }

        this.out.length();
        // getExtensions scans from the current pos, which readVariants leaves at the end of input
        // or on the '@' that begins the extensions.
        Map exts = this.getExtensions();
        if(!exts.isEmpty())
        {
            boolean atStart = true;

            for(Map.Entry ext : (Set<Map.Entry>) exts.entrySet())
            {
                this.out.append(atStart ? '@' : ';');
                atStart = false;
                this.out.append((String) ext.getKey());
                this.out.append('=');
                this.out.append((String) ext.getValue());
            }
        }

        return this.out.substring(0);
    }

    /**
     * Only the first '@' from pos is used. Keys are trimmed and lowercased, values are trimmed,
     * empty values are dropped, and a repeated key keeps its first value.
     * 'de@Collation=phonebook;currency=EUR' gives collation=phonebook and currency=EUR. The result
     * is cached, so later calls return the same map wherever pos is, and an input with no pairs
     * gives Collections.emptyMap().
     */
    public Map getExtensions()
    {
        if(this.extensionMap == null)
        {
            Map map = null;

            extensionSearch:
            for(int i = this.pos; i < this.input.length; ++i)
            {
                if(this.input[i] == 64)
                {
                    if(this.strict)
                    {
                        ++i;
                        // in strict mode a key=value pair has to follow the '@'
                        int j = i;
                        // If the input ends before an '=', the labeled break leaves the whole
                        // search and the map stays empty.
                        while(true)
                        {
                            if(j >= this.input.length)
                            {
                                break extensionSearch;
                            }
                            if(this.input[j] == 61)
                            {
                                break;
                            }
                            ++j;
                        }
                    }
                    else
                    {
                        ++i;
                        // Non-strict mode only requires at least one char after the '@'.
                        if(i >= this.input.length)
                        {
                            break;
                        }
                    }

                    this.pos = i;

                    do
                    {
                        int lb = this.pos;
                        char ch;
                        while((ch = this.nextChar()) != '\uffff' && ch != '=')
                        {
                        }

                        --this.pos;
                        String ext = StringUtils2.toLowerString(new String(this.input, lb, this.pos - lb).trim());
                        // An empty key ends the parsing of pairs.
                        if(ext.length() == 0)
                        {
                            break;
                        }

                        ch = this.nextChar();
                        if(ch != '=')
                        {
                            if(ch == '\uffff')
                            {
                                break;
                            }
                        }
                        else
                        {
                            lb = this.pos;

                            while((ch = this.nextChar()) != '\uffff' && ch != ';')
                            {
                            }

                            --this.pos;
                            String value = new String(this.input, lb, this.pos - lb).trim();
                            if(value.length() != 0)
                            {
                                if(map == null)
                                {
                                    map = new TreeMap(new StringComparator());
                                }
                                else if(((TreeMap) map).containsKey(ext))
                                {
                                    // A repeated key keeps its first value; continue jumps to the
                                    // loop test, which moves on to the next pair after a ';'.
                                    continue;
                                }

                                map.put(ext, value);
                            }
                        }
                    }
                    while(this.nextChar() == ';');

                    break;
                }
            }

            if(map == null)
            {
                map = Collections.emptyMap();
            }

            this.extensionMap = (Map) map;
        }

        return this.extensionMap;
    }

    /**
     * Appends the language in lowercase, writing a private prefix such as 'X_' as 'x-', and leaves
     * pos on the separator after it. A three-char result at index k of LANGUAGE_CODES_3, or
     * failing that of ALT_LANGUAGE_CODES_3, replaces all of out with the entry at index k of
     * LANGUAGE_CODES or ALT_LANGUAGE_CODES. The lookup reads all of out, so out must be empty on
     * entry, as toTagString ensures.
     */
    public void readLanguage()
    {
        int st = this.out.length();
        if(this.startsWithPrivatePrefix())
        {
            this.out.append(StringUtils2.toLowerChar(this.input[0]));
            this.out.append('-');
            this.pos = 2;
        }

        char ch;
        while(!isSeparator(ch = this.nextChar()))
        {
            this.out.append(StringUtils2.toLowerChar(ch));
        }

        --this.pos;
        int rlen = this.out.length() - st;
        String language;
        if(rlen == 3)
        {
            String alpha3 = this.out.substring(0);
            int idx = LocaleCodes.indexOf(alpha3, LocaleCodes.LANGUAGE_CODES_3);
            language = null;
            if(idx >= 0)
            {
                language = LocaleCodes.LANGUAGE_CODES[idx];
            }
            else
            {
                idx = LocaleCodes.indexOf(alpha3, LocaleCodes.ALT_LANGUAGE_CODES_3);
                if(idx >= 0)
                {
                    language = LocaleCodes.ALT_LANGUAGE_CODES[idx];
                }
            }

            if(language != null)
            {
                this.out.delete(0, this.out.length());
                this.out.insert(0, language);
            }
        }
    }
}
