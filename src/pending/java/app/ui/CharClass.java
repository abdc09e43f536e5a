package app.ui;

import java.util.Locale;

public abstract class CharClass
{

	/**
	 * Letters get values from 10 up and are then rejected against this limit, so digitOf only ever
	 * returns 0..9 or -1.
	 */
	private final static int DIGIT_MAX = 10;

	/**
	 * Returns the value of a decimal digit or of an ASCII or fullwidth latin letter,
	 * or -1 if that value is not below 10.
	 *
	 * @param c value to be converted
	 * @return the numeric value represented by the specified character.
	 */
	public static int digitOf( int c )
	{
		int value = numericValue( c );

		if ( value < 0 )
		{
			// Only A-Z, a-z, fullwidth A-Z (0xff21..0xff3a) and fullwidth a-z (0xff41..0xff5a)
			// pass. For example, 'c' yields 12.
			if ( (c > 'z' && c < 0xff21)
			||  (c < 'A') || (c > 'Z' && c < 'a')
			||  (c > 0xff5a) || (c > 0xff3a && c < 0xff41)
			)
			{
				value = -1;
			}
			else if ( c <= 'z' )
			{
				// ascii
				value = c + 10 - ((c <= 'Z') ? 'A' : 'a');
			}
			else if ( c <= 0xff3a )
			{
				// fullwidth uppercase letter
				value = c + 10 - 0xff21;
			}
			else
			{
				// fullwidth lowercase letter
				value = c + 10 - 0xff41;
			}
		}
		if ( value >= DIGIT_MAX )
		{
			value = -1; // illegal or non-digit, or non-ascii-alphabetic
		}
		return value;
	}

	/**
	 * Returns true if the specified character is a decimal digit.
	 *
	 * @param c character to determine if it is a number
	 * @return true if character is a digit
	 */
	public static boolean isDecimalDigit( int c )
	{
		// 9 = decimal digit number category
		return CharTable.INSTANCE.getType( c ) == 9;
	}

	/**
	 * Returns true if the specified character is a lower case character
	 *
	 * @param c character to determine if it is lower case
	 * @return true if character is a lower case character
	 */

	public static boolean isLowerCase( int c )
	{
		// 2 = lowercase letter category
		return (CharTable.INSTANCE.getType( c ) == 2);
	}

	/**
	 * Returns true if the specified character is a white space.
	 *
	 * @param c character to determine if it is white space.
	 * @return true if character is a whitespace.
	 */

	public static boolean isWhitespace( int c )
	{
		/* exclude non-breaking spaces and treat all other separators (space, line, paragraph) as whitespace */
		return (((1 << CharTable.INSTANCE.getType( c )) & 0x7000)
			!= 0 && (c != 0x00A0 && c != 0x2007 && c != 0x202F) ) //non breaking spaces, 0x2007 = digit padding space and 0x202F = narrow no break space
			|| (c >= 0x09 && c <= 0x0D)
			|| (c >= 0x1C && c <= 0x1F);
	}

    /**
     * Returns the code point for a name, or -1 on null, empty or unmatched input. A name in angle
     * brackets is checked only as the extended <type-hex> form.
     */
    public static int getCharacterFromName( final String name )
    {
		if ((name == null) || (name.length() == 0))
		{
			return -1;
		}

		CharNames names = CharNames.INSTANCE;
		int outcome;
		extended:
		{
			String lowerCaseName = name.toLowerCase( Locale.ENGLISH );
			// An outcome of -2 sends the name on to the regular search. A failed extended name
			// ends as -1.
			if ( lowerCaseName.charAt( 0 ) == '<' )
			{
				parse:
				{
					// names of the form <type-hex>
					int end = lowerCaseName.length() - 1;
					int dash;
					int start;
					int digits;
					// lastIndexOf allows dashes inside the type name. For example,
					// "<control-0009>" has its dash at 8, start 9, end 13 and 4 digits. Between 1
					// and 8 hex digits are accepted.
					if ( lowerCaseName.charAt( end ) == '>' && (dash = lowerCaseName.lastIndexOf( '-' )) >= 0
					&&   (digits = end - (start = dash + 1)) >= 1 && digits <= 8 )
					{
						int codePoint;
						try
						{
							codePoint = Integer.parseInt( lowerCaseName.substring( start, end ), 16 );
						}
						catch ( NumberFormatException nfe )
						{
							break parse;
						}
						// Breaking out of extended keeps this code point as the result.
						outcome = codePoint;
						if ( codePoint >= 0 && codePoint <= 0x10FFFF )
						{
							int type;
							// U+xxFFFE/U+xxFFFF in every plane and U+FDD0..U+FDEF are typed 30.
							// Surrogates are typed 31 up to 0xdbff and 32 above it. The type
							// name's index must equal this type.
							if ( (codePoint & 0xfffe) == 0xfffe || (codePoint >= 0xfdd0 && codePoint <= 0xfdef) )
							{
								type = 30; // noncharacter
							}
							else if ( (type = CharTable.INSTANCE.getType( codePoint )) == 18 )
							{
								// lead or trail surrogate
								type = codePoint <= 0xdbff ? 31 : 32;
							}
							String typeName = lowerCaseName.substring( 1, dash );
							int count = CharNames.typeNames.length;
							for ( int i = 0; i < count; i++ )
							{
								if ( typeName.compareTo( CharNames.typeNames[i] ) == 0 )
								{
									if ( type == i )
									{
										break extended;
									}
									// Only the first equal type name decides. A wrong type gives
									// -1.
									break;
								}
							}
						}
					}
				}
				outcome = -1;
			}
			else
			{
				outcome = -2;
			}
		}
		if ( outcome < -1 )
		{
			String upperCaseName = name.toUpperCase( Locale.ENGLISH );

			int i = 0;
			ParserState[] isTree = names.isTree;
			if ( isTree != null )
			{
				// Nodes are tried from last to first. Without a tree, the name lists are searched
				// directly.
				i = isTree.length;
			}

			search:
			do
			{
				// Once every node has failed, name list 0 is tried, then list 3.
				if ( --i < 0 )
				{
					outcome = names.findIsName( 0, upperCaseName );

					if ( outcome == -1 )
					{
						outcome = names.findIsName( 3, upperCaseName );
					}
					return outcome;
				}
				ParserState isNode = names.isTree[i];
				int j = isNode.text.length();
				match:
				{
					if ( upperCaseName.length() >= j && isNode.text.equals( upperCaseName.substring( 0, j ) ) )
					{
						byte state = isNode.state;
						if ( state == 0 )
						{
							// range definition
							int codePoint;
							int end;
							try
							{
								codePoint = Integer.parseInt( upperCaseName.substring( j ), 16 );
								// The rest of the name must parse as hex within readPos..length.
								if ( isNode.readPos > codePoint )
								{
									break match;
								}
								end = isNode.length;
							}
							catch ( NumberFormatException nfe )
							{
								break match;
							}
							if ( codePoint <= end )
							{
								outcome = codePoint;
								// Inside do-while, continue jumps to the condition. A non-negative
								// outcome ends the loop and is returned.
								continue;
							}
						}
						else if ( state == 1 )
						{
							// template definition
							int codePoint = isNode.readPos;
							// Each code point in the range has its name built from one string per
							// factor and compared.
							while ( codePoint <= isNode.length )
							{
								int offset = codePoint - isNode.readPos;
								int[] indexes;
								// indexBuffer belongs to the node, so concurrent lookups serialise
								// on it.
								synchronized ( indexes = isNode.indexBuffer )
								{
									// split the offset into one string index per factor
									for ( int k = isNode.factorCount - 1; k > 0; k-- )
									{
										int factor = isNode.factors[k] & 0xff;
										indexes[k] = offset % factor;
										offset /= factor;
									}
									indexes[0] = offset;
									compare:
									{
										int last = isNode.factors.length;
										// A node whose factorCount differs from its factor table
										// never matches.
										if ( isNode.factorCount == last )
										{
											int pos = 0;
											last--;
											int matched = j;
											for ( int k = 0; k <= last; k++ )
											{
												char factor = isNode.factors[k];
												byte[] strings = isNode.factorStrings;
												int skip = indexes[k];
												// skip to the selected zero-terminated string of this factor
												for ( int n = 0; n < skip; n++ )
												{
													byte b = 1;
													while ( b != 0 )
													{
														b = strings[pos];
														pos++;
													}
												}
												byte[] chosen = isNode.factorStrings;
												byte b = 1;
												int nameLength = upperCaseName.length();
												int p = pos;
												while ( b != 0 )
												{
													b = chosen[p];
													p++;
													if ( b == 0 )
													{
														break;
													}
													if ( matched == nameLength || upperCaseName.charAt( matched ) != (char) (b & 0xff) )
													{
														matched = -1;
														break;
													}
													matched++;
												}
												if ( matched < 0 )
												{
													break compare;
												}
												if ( k != last )
												{
													// skip the remaining strings of this factor
													byte[] rest = isNode.factorStrings;
													// Skipping factor minus index strings from the
													// chosen one lands on the next factor's first
													// string.
													int remaining = factor - indexes[k];
													for ( int n = 0; n < remaining; n++ )
													{
														byte r = 1;
														while ( r != 0 )
														{
															r = rest[pos];
															pos++;
														}
													}
												}
											}
											// The whole name must be consumed, not just a prefix
											// of it.
											if ( matched == upperCaseName.length() )
											{
												outcome = codePoint;
												continue search;
											}
										}
									}
									codePoint++;
								}
							}
						}
					}
				}
				// This node failed, so the search goes on with the previous one.
				outcome = -1;
			}
			while ( outcome < 0 );
		}
		return outcome;
    }
	

	/**
	 * Throws instead of returning -1.
	 */
	public static int codePointOf( final CharSequence name )
	{
		final int cp = NameLookup.INSTANCE.lookup( name );
		if ( cp != -1 ) { return cp; }
		throw new SynchronizedArgumentException( "Invalid name: " + name );
	}

	public static int codePointOfWithin(
		int codePoint, final CharSequence name )
	{
		final int cp = NameLookup.INSTANCE.lookupWithin( codePoint, name );
		if ( cp != -1 ) { return cp; }
		throw new SynchronizedArgumentException( "Invalid name: " + name );
	}

	/**
	 * Get the case mapping type depending on the locale language:
	 * 1 default, 2 Turkish/Azeri, 3 Lithuanian, 4 Greek, 5 Dutch, 6 Armenian.
	 */
	public static int getCaseLocaleType( LocaleHolder loc )
	{
		if ( loc == null )
		{
			loc = LocaleHolder.getDefault();
		}

		LocaleTag localeData = loc.getInfo();

		String language = localeData.language;
		int   langLen   = language.length();

		// Language codes of other lengths use the default, 1.
		if ( langLen == 2 )
		{
			if ( "en".equals( language ) ) { return 1; }
			else if ( language.charAt( 0 ) > 't' )
			{
				return 1;
			}
			else if ( "tr".equals( language ) ) { return 2; }
			else if ( "az".equals( language ) ) { return 2; }
			else if ( "el".equals( language ) ) { return 4; }
			else if ( "lt".equals( language ) ) { return 3; }
			else if ( "nl".equals( language ) ) { return 5; }
			else if ( "hy".equals( language ) ) { return 6; }
		}
		else if ( langLen == 3 )
		{
			if ( "tur".equals( language ) ) { return 2; }
			else if ( "aze".equals( language ) ) { return 2; }
			else if ( "ell".equals( language ) ) { return 4; }
			else if ( "lit".equals( language ) ) { return 3; }
			else if ( "nld".equals( language ) ) { return 5; }
			else if ( "hye".equals( language ) ) { return 6; }
		}

		return 1;
	}

	/**
	 * Get language specific casemap for lower case
	 */
	public static String toLowerCaseLocalized(
			LocaleHolder loc,
			String str )
	{
		int caseType = getCaseLocaleType( loc );
		int options = 0;
		StringBuilder  result = null;

			// Strings of up to 100 chars record edits under flag 0x4000 and patch the original. An
			// empty string comes back unchanged.
			if ( str.length() <= 100 )
			{
				if ( str.length() != 0 )
				{
					// short strings: record edits and apply them to the original
					EditTracker tracker = new EditTracker();
					result = (StringBuilder) CaseMapper.applyLowerLocale( caseType,
						options | 0x4000,
						str, new StringBuilder(), tracker );
					str = CaseMapper.applyEdits( str, result, tracker );
				}
			}
			else
			{
				result = (StringBuilder) CaseMapper.applyLowerLocale( caseType,
					options,
					str, new StringBuilder( str.length() ), null );
				str = result.toString();
			}
		return str;
	}

	/**
	 * Get language specific casemap for title case
	 */
    public static String toTitleCaseLocalized(LocaleHolder loc, String str, TextBoundary iter, int options)
    {
        // The default locale is used only when neither a locale nor an iterator is given.
        if (iter == null && loc == null) {
            loc = LocaleHolder.getDefault();
        }

        // Bits 0xe0 choose the iterator: 0 word-style create(1), 32 whole string, 64 create(3).
        // Any other value throws.
        int index = options & 0xe0;
        if (index != 0 && iter != null) {
            throw new IllegalArgumentException(
                    "titlecasing iterator option together with an explicit iterator");
        }

        if (iter == null) {
            switch (index) {
            case 0:
                iter = TextBoundary.getInstance(1, loc);
                break;
            case 32:
                // whole string
                iter = new TextBoundaryIterator();
                break;
            case 64:
                // sentences
                iter = TextBoundary.getInstance(3, loc);
                break;
            default:
                throw new IllegalArgumentException(
                        "unknown titlecasing iterator option");
            }
        }
        
        iter.setText( str );

        int caseType = getCaseLocaleType( loc );
        StringBuilder  result = null;

        // A caller that sets 0x4000 forces the full-build path.
        if (str.length() <= 100 &&
            (options & 0x4000) == 0)
        {
            if (str.length() != 0) {
                EditTracker tracker = new EditTracker();
                result = (StringBuilder) CaseMapper.applyTitleCase(caseType, options | 0x4000,
                        iter, str, new StringBuilder(), tracker);
                str = CaseMapper.applyEdits(str, result, tracker);
            }
        } else {
            result = (StringBuilder) CaseMapper.applyTitleCase(caseType, options,
                    iter, str, new StringBuilder(str.length()), null);
            str = result.toString();
        }

        return str;
    }

	/**
	 * Simple case folding of a code point.
	 *
	 * @param c Character to be folded
	 * @param options 0 in the low three bits for default folding of I and dotted I, otherwise Turkic folding.
	 * @return 'folded case' character.
	 */
	public static int foldCase( int c, int options )
	{
		int props = CaseData.INSTANCE.trie.getValue( c );

		if ( !CaseData.isSpecialEntry( props ) )
		{
			if ( CaseData.isCaseDelta( props ) )
			{
				// The delta sits above bit 7 of the low 16 bits. The short cast keeps its sign.
				return c + (((short) props) >> 7);
			}
			return c;
		}

		// get the exception index
		int index = props >> 4;

		char excWord = CaseData.INSTANCE.exceptions.charAt( index++ );

		if ( (excWord & 0x8000) != 0 )
		{
			// conditional folding of I and dotted I
			if ( (options & 7) == 0 )
			{
				if ( c == 0x49 )
				{
					return 0x69;
				}
				if ( c == 0x130 )
				{
					return c;
				}
			}
			else
			{
				if ( c == 0x49 )
				{
					return 0x131;
				}
				if ( c == 0x130 )
				{
					return 0x69;
				}
			}
		}

		// With bit 0x200 set, the code point folds to itself.
		if ( (excWord & 0x200) == 0 )
		{
			if ( CaseData.hasFlag( excWord, 4 ) && CaseData.isCaseDelta( props ) )
			{
				int delta = CaseData.INSTANCE.readDelta( excWord, 4, index );
				// Bit 0x400 makes the stored delta subtract.
				if ( (excWord & 0x400) == 0 )
				{
					c += delta;
				}
				else
				{
					c -= delta;
				}
			}
			else
			{
				int slot;
				// Slot 1 wins over slot 0. With neither slot, c is unchanged.
				if ( CaseData.hasFlag( excWord, 1 ) )
				{
					slot = 1;
				}
				else
				{
					if ( !CaseData.hasFlag( excWord, 0 ) )
					{
						return c;
					}
					slot = 0;
				}
				c = CaseData.INSTANCE.readDelta( excWord, slot, index );
			}
		}
		return c;
	}


	/**
	 * Does the code point have the binary property?
	 *
	 * @return false for a property outside 0..75
	 */
	public static boolean hasBinaryProperty( int codePoint, int binaryProperty )
	{
        CharTable r = CharTable.INSTANCE;
        // Properties outside 0..75 give false rather than an index error.
        return binaryProperty >= 0 && binaryProperty < 76 ? r.binaryProps[binaryProperty].contains( codePoint ) : false;
	}

	public static int getPropertyMask( int codePoint, int impl )
	{
		CharTable r = CharTable.INSTANCE;
		// 0..75 are binary, 4096..4122 are int properties and 8192 is the category mask.
		// Everything else, negatives included, gives 0.
		if ( impl < 4096 )
		{
			// binary properties
			if ( impl >= 0 && impl < 76 )
			{
				return r.binaryProps[impl].contains( codePoint ) ? 1 : 0;
			}
		}
		else
		{
			// int properties
			if ( impl < 4123 )
			{
				return r.intProps[impl - 4096].getValue( codePoint );
			}
			// general category mask
			if ( impl == 8192 )
			{
				return 1 << r.getType( codePoint );
			}
		}
		return 0;
	}

	/**
	 * Returns the maximum value of a property, 1 for binary properties, or -1 if unknown.
	 */
	public static int getPropertyMaxValue( int property )
	{
		CharTable r = CharTable.INSTANCE;
		// 8192 is not covered here and yields -1.
		if ( property < 4096 )
		{
			if ( property >= 0 && property < 76 )
			{
				return 1;
			}
		}
		else if ( property < 4123 )
		{
			return r.intProps[property - 4096].getMaxValue( property );
		}
		return -1;
	}

	/**
	 * Case folds a string with the given options.
	 */
	public static final String toFoldCase( int options, String str )
	{
		StringBuilder  result = null;

		// The split matches toLowerCaseLocalized, except that a caller's 0x4000 forces the full
		// build.
		if ( str.length() <= 100 && (options & 0x4000) == 0 )
		{
			if ( str.length() != 0 )
			{
				EditTracker tracker = new EditTracker();
				result = (StringBuilder) CaseMapper.applyFoldCase( options | 0x4000,
					str, new StringBuilder(), tracker );
				str = CaseMapper.applyEdits( str, result, tracker );
			}
		}
		else
		{
			result = (StringBuilder) CaseMapper.applyFoldCase( options,
				str, new StringBuilder( str.length() ), null );
			str = result.toString();
		}
		return str;
	}

	/**
	 * Get the decimal digit value of a code point.
	 *
	 * @param codePoint Code point to get the value for.
	 * @return the digit value 0..9, or -1 if the code point has none.
	 */
	public static int numericValue( int codePoint )
	{
		int gc = CharTable.INSTANCE.digitTable.getValue( codePoint );

		// The table stores digit + 1 from bit 6 up, so 0 means no digit. For example, 0x80 gives
		// 1.
		int value = ( gc >> 6 ) - 1;

		if ( value > 9 )
			value = -1;
		return value;
	}
}
