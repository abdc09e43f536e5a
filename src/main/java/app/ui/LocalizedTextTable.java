package app.ui;

import com.ibm.icu.impl.StandardPlural;
import com.ibm.icu.impl.number.DecimalFormatProperties;
import com.ibm.icu.impl.number.PatternStringParser;

/**
 * Text source with one formatted resource per pause option; state queries all answer from the OTHER
 * option's entry.
 */
public final class LocalizedTextTable implements CharSource {

	/** One entry for each plural form, indexed by its ordinal. */
	public final ResourceName[] entries = new ResourceName[StandardPlural.COUNT];

	/**
	 * The same buffer is reused for every option, so each entry is built from whatever the
	 * formatter left in it after the previous option.
	 */
	public LocalizedTextTable(LocaleFormats formats, DecimalFormatProperties desc) {
		DecimalFormatProperties str = new DecimalFormatProperties();
		str.copyFrom(desc);
		for (StandardPlural option : StandardPlural.VALUES) {
			PatternStringParser.parseToExistingProperties(formats.getFormat(option.getKeyword()), str);
			entries[option.ordinal()] = new ResourceName(new ResourceSource(str));
		}
	}

	/**
	 * The low eight bits of the index pick the entry, so entry selection wraps at 256 options,
	 * while the full index is still passed to getLine.
	 */
	@Override public final char charAt2(int index, int line) { return entries[index & 255].getLine(index).charAt(line); }
	@Override public final int getLineWidth(int index) { return entries[index & 255].getLine(index).length(); }

	@Override public final String getLine(int index) { return entries[index & 255].getLine(index); }

	/**
	 * Status queries read only the OTHER option's entry, so the other entries never affect them.
	 */
	@Override public final boolean isReady() { return entries[StandardPlural.OTHER.ordinal()].isReady(); }
	@Override public final boolean isPaused() { return entries[StandardPlural.OTHER.ordinal()].isPaused(); }
	@Override public final boolean isLoaded() { return entries[StandardPlural.OTHER.ordinal()].isLoaded(); }
	@Override public final boolean atEnd() { return entries[StandardPlural.OTHER.ordinal()].hasAlternate; }
	@Override public final boolean isEnabled(int v) { return entries[StandardPlural.OTHER.ordinal()].isEnabled(v); }

	@Override public final boolean isDirty() {
		// The entry must exist; the answer is always true.
		entries[StandardPlural.ZERO.ordinal()].getClass();
		return true;
	}
	@Override public final boolean hasBreak() { return entries[StandardPlural.OTHER.ordinal()].flagged; }

}
