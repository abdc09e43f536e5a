/*
 * Builds and runs matchers for the text before and after a number. buildMatchers reads up to four
 * affix strings from a CharSource, compiles a prefix and a suffix pattern for each
 * PatternSignType, and adds one AffixMatcher per distinct pair to a MatcherChain, sorted by
 * ORDER_COMPARATOR. When asked, it also adds prefix-only and suffix-only matchers. During a match,
 * apply first consumes the prefix and records its source in result.label. Once the result has
 * extras, apply consumes the suffix and records it in result.title. applyAffix then accepts the
 * result only if both recorded names equal this matcher's sources, and merges in its flags.
 */
package app.ui;

import com.ibm.icu.impl.StandardPlural;
import com.ibm.icu.impl.number.PatternStringUtils.PatternSignType;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

/**
 * Matches an affix pair: a prefix pattern, a suffix pattern, or both.
 */
public final class AffixMatcher implements CurrencyMatcher {
	/**
	 * Shared comparator that orders each batch of built matchers before the batch joins the chain.
	 */
	public static final SortItemComparator ORDER_COMPARATOR = new SortItemComparator();
	/**
	 * Appends matchers to currencyMatchers, which must not be frozen. It returns early, adding
	 * nothing, when bit 0x100 of typeFlags is clear, every affix holds only ignorable characters,
	 * and neither suffix string contains type -2 or -1.
	 */
	public static void buildMatchers(CharSource reader, MatcherChain currencyMatchers, AffixTokenFactory context, IgnorableCharsMatcher ignorables, int typeFlags) {
		// Read the positive affixes and, if present, the negative ones.
		final String affix1P = reader.getLine(256);
		final String affix1O = reader.getLine(0);
		final String affix1P2;
		final String affix1O2;
		// The second pair of strings is read only when the reader reports it is paused; otherwise
		// both stay null.
		if (reader.isPaused()) {
			affix1P2 = reader.getLine(768);
			affix1O2 = reader.getLine(512);
		} else {
			affix1P2 = affix1O2 = null;
		}
		// If there are no affixes of any sort, then there is nothing to do.
		if ((typeFlags & 0x100) == 0 &&
				AffixText.onlyContains(affix1P, ignorables.charClass) &&
				AffixText.onlyContains(affix1O, ignorables.charClass) &&
				AffixText.onlyContains(affix1P2, ignorables.charClass) &&
				AffixText.onlyContains(affix1O2, ignorables.charClass) &&
				!AffixText.containsType(-2, affix1O) &&
				!AffixText.containsType(-1, affix1O) &&
				!AffixText.containsType(-2, affix1O2) &&
				!AffixText.containsType(-1, affix1O2)) {
			return;
		}
		final StringBuilder sb = new StringBuilder();
		// Matchers collect here first so the batch can be sorted before it is added; 6 is only the
		// initial capacity.
		final ArrayList<AffixMatcher> currencyMatcherWorkspace = new ArrayList<AffixMatcher>(6);
		{
			// Bit 0x80 of typeFlags adds prefix-only and suffix-only matchers beside each full
			// pair.
			final boolean includeUnpaired = (typeFlags & 0x80) != 0;
			CompiledPattern posPrefix = null;
			CompiledPattern posSuffix = null;
			for (PatternSignType ps : PatternSignType.VALUES) {
				// Bit 0x400 picks the positive form: when it is set, POS is skipped and POS_SIGN
				// is kept; when it is clear, the reverse.
				if (ps == PatternSignType.POS && (typeFlags & 0x400) != 0) {
					continue;
				} else if (ps == PatternSignType.POS_SIGN && (typeFlags & 0x400) == 0) {
					continue;
				}
				// The true or false argument decides which string is compiled into the prefix
				// pattern (affixP) and which into the suffix pattern (affixO), both using the
				// OTHER plural form.
				DecimalFormatUtils.formatNumber(reader, true, ps, false, StandardPlural.OTHER, false, sb);
				final CompiledPattern affixP = CompiledPattern.compile(sb.toString(), context, typeFlags);
				DecimalFormatUtils.formatNumber(reader, false, ps, false, StandardPlural.OTHER, false, sb);
				final CompiledPattern affixO = CompiledPattern.compile(sb.toString(), context, typeFlags);
				// POS must come before the other cases in PatternSignType.VALUES, since later cases are
				// compared with its prefix and suffix.
				if (ps == PatternSignType.POS) {
					posPrefix = affixP;
					posSuffix = affixO;
				} else if (Objects.equals(affixP, posPrefix) && Objects.equals(affixO, posSuffix)) {
					continue; // don't create duplicate matchers due to fallback values
				}
				// The flag is 1 only for NEG; toString reads bit 1 as the negative marker.
				final int negative = (ps == PatternSignType.NEG) ? 1 : 0;
				currencyMatcherWorkspace.add(new AffixMatcher(affixP, affixO, negative));
				// Partial matchers are skipped unless bit 0x80 is set and both sides exist.
				if (!includeUnpaired ||
						affixP == null ||
						affixO == null) {
					continue;
				}
				// Add a matcher for prefix symbol alone, and a matcher for suffix symbol alone.
				if (ps == PatternSignType.POS || !affixP.equals(posPrefix)) {
					currencyMatcherWorkspace.add(new AffixMatcher(affixP, null, negative));
				}
				if (ps == PatternSignType.POS || !affixO.equals(posSuffix)) {
					currencyMatcherWorkspace.add(new AffixMatcher(null, affixO, negative));
				}
			}
		}
		// Only this batch is sorted; entries already in the chain keep their place ahead of it.
		Collections.sort(currencyMatcherWorkspace, ORDER_COMPARATOR);
		assert !currencyMatchers.frozen;
		currencyMatchers.matchers.addAll(currencyMatcherWorkspace);
	}
	
	public static boolean matchesName(CompiledPattern affix, String symbol) {
		// A null affix matches only a null symbol. Otherwise the pattern's source must equal the
		// symbol: a source of "$" matches "$" but not null.
		return (affix == null && symbol == null) || (affix != null && affix.source.equals(symbol));
	}
	
	public static int nameLength(CompiledPattern affix) {
		// A missing affix counts as length 0.
		return (affix == null) ? 0 : affix.source.length();
	}
	
	public final CompiledPattern prefixMatcher;
	public final CompiledPattern suffixMatcher;
	public final int flags;

	public AffixMatcher(CompiledPattern prefix, CompiledPattern suffix, int flags) {
		this.prefixMatcher = prefix;
		this.suffixMatcher = suffix;
		this.flags = flags;
	}
	
	/**
	 * Each call tries only one side: the prefix when the result has no extras, the suffix when it
	 * does. A label is recorded only if the prefix pattern moved segment.start, so a pass that
	 * consumes nothing leaves it null. Once a label is set, no further prefix attempt is made.
	 */
	@Override public boolean apply(TextWindow segment, CopyableState result) {
		if (!result.hasExtras()) {
			if (result.label == null && prefixMatcher != null) {
				final int oldOffset = segment.start;
				final boolean b = prefixMatcher.apply(segment, result);
				if (oldOffset != segment.start) {
					result.label = prefixMatcher.source;
				}
				return b;
			}
			return false;
		}
		// The suffix is tried only when the recorded label is this matcher's own prefix source, or
		// both are null. This ties the suffix to the prefix that was actually consumed.
		if (result.title == null && suffixMatcher != null && matchesName(prefixMatcher, result.label)) {
			final int oldOffset = segment.start;
			final boolean b = suffixMatcher.apply(segment, result);
			if (oldOffset != segment.start) {
				result.title = suffixMatcher.source;
			}
			return b;
		}
		return false;
	}


	@Override public boolean hasMatch(TextWindow segment) {
		return (prefixMatcher != null && prefixMatcher.hasMatch(segment)) || (suffixMatcher != null && suffixMatcher.hasMatch(segment));
	}

	@Override public void applyAffix(CopyableState result) {
		// A side that is still null becomes "", so a later matcher whose affix on that side is
		// null no longer matches this result.
		if (matchesName(prefixMatcher, result.label) && matchesName(suffixMatcher, result.title)) {
			if (result.label == null) {
				result.label = "";
			}
			if (result.title == null) {
				result.title = "";
			}
			// OR-ing keeps bits set earlier, such as the NEG bit 1.
			result.flags |= flags;
			if (prefixMatcher != null) {
				prefixMatcher.applyAffix(result);
			}
			if (suffixMatcher != null) {
				suffixMatcher.applyAffix(result);
			}
		}
	}

	// CurrencyMatcher's steps, under this matcher's names.
	@Override public boolean canUse(TextWindow segment) {
		return hasMatch(segment);
	}

	@Override public boolean canApplyTo(TextWindow segment, CopyableState result) {
		return apply(segment, result);
	}

	@Override public void onSelected(CopyableState result) {
		applyAffix(result);
	}

	@Override public boolean equals(Object obj) {
		if (!(obj instanceof AffixMatcher)) {
			return false;
		}
		final AffixMatcher other = (AffixMatcher)obj;
		return Objects.equals(prefixMatcher, other.prefixMatcher) &&
			Objects.equals(suffixMatcher, other.suffixMatcher) &&
			flags == other.flags;
	}

	/**
	 * Uses the same three fields as equals. Because of the XOR, a matcher and one with its prefix
	 * and suffix swapped hash alike.
	 */
	@Override public int hashCode() {
		return Objects.hashCode(prefixMatcher) ^ Objects.hashCode(suffixMatcher) ^ flags;
	}

	@Override public String toString() {
		final String negPart = ((flags & 1) == 0) ? " " : ":negative ";
		final String prefPart = prefixMatcher + "#";
		return "<AffixMatcher" + negPart + prefPart + suffixMatcher + ">";
	}
}
