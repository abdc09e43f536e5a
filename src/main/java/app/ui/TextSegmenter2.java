/*
 * Escaper that runs a RangeTable over text into a RuleCallback, counts segments when the callback
 * is null, and answers per-code-point queries from table values and boundary flags. escapeTailInto
 * joins new input to the callback's existing text and reprocesses the span that meets across the
 * join.
 */
package app.ui;

public final class TextSegmenter2 extends TextEscaper
{
	public TextSegmenter2(RangeTable table)
	{
		super(table);
	}
	
	@Override
	public final void escapeInto(CharSequence text, RuleCallback callback)
	{
		this.table.process(text, 0, text.length(), callback);
	}
	
	@Override
	public final void escapeTailInto(CharSequence inputSegment, boolean isComplete, RuleCallback cb)
	{
		int sourceLength = 0;
		RangeTable table = this.table;
		sourceLength = inputSegment.length();
		int inputStart = 0;
		
		if(cb.text.length() != 0)
		{
			int charLen = 0;
			
			// Measures the head of the new input, stopping before a boundary-before value or after
			// a boundary-after value; charLen is its length in chars.
			while(charLen < sourceLength)
			{
				int codePoint = Character.codePointAt(inputSegment, charLen);
				int value;
				
				if(codePoint < table.minLeadCodePoint || table.isBoundaryBefore(value = table.getValue(codePoint)))
					break;
				
				charLen += Character.charCount(codePoint);
				
				if(table.isBoundaryAfter(value))
					break;
			}
			
			if(charLen != 0)
			{
				// re-process the tail of the existing text together with the head of the new input
				int md = cb.text.length();
				// Walks back over the existing text by the mirrored rules to find md, where the
				// tail that must be redone starts.
				while(md > 0)
				{
					int codePoint = Character.codePointBefore(cb.text, md);
					int value;
					if(codePoint < table.minTrailCodePoint || table.isBoundaryAfter(value = table.getValue(codePoint)))
						break;
					md -= Character.charCount(codePoint);
					if(table.isBoundaryBefore(value))
						break;
				}
				
				StringBuilder builder = new StringBuilder(cb.text.length() - md + charLen + 16);
				
				builder.append(cb.text, md, cb.text.length());
				
				int charSize = cb.text.length() - md;
				int end = cb.text.length();
				// The tail is cut from cb.text, and lastClass and reorderStart are reset to match
				// the shorter text before the tail and head are reprocessed together.
				cb.text.delete(end - charSize, end);
				
				cb.lastClass = 0;
				cb.reorderStart = cb.text.length();
				
				builder.append(inputSegment, 0, charLen);
				
				table.process(builder, 0, builder.length(), cb);
				inputStart = charLen;
			}
		}
		
		// An incomplete segment is appended unprocessed from inputStart.
		if(isComplete)
		{
			table.process(inputSegment, inputStart, sourceLength, cb);
		}
		else
		{
			cb.appendRange(inputStart, sourceLength, inputSegment);
		}
	}
	
	@Override
	public final int countSegments(CharSequence text)
	{
		return this.table.process(text, 0, text.length(), null);
	}
	
	@Override
	public final int escapedLength(int c)
	{
		int value = this.table.getValue(c);
		// Returns 0 for values in [rangeStart, rangeEnd) and 1 otherwise.
		return value >= this.table.rangeStart && this.table.rangeEnd > value ? 0 : 1;
	}
	
	@Override
	public final boolean isSafeBreak(int c)
	{
		// A code point below minLeadCodePoint, or a BMP char the table does not mark as a
		// candidate, counts as a break without a value lookup.
		if(c < this.table.minLeadCodePoint || c <= Character.MAX_VALUE && !this.table.isCandidate(c))
		{
			return true;
		}
		else
		{
			int value = this.table.getValue(c);
			return this.table.isBoundaryBefore(value);
		}
	}
	
	@Override
	public final boolean hasSingleWidth(int length)
	{
		return this.table.getFlags(length) <= 1;
	}
}
