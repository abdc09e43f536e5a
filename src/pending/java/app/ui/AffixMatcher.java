package app.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

/**
 * Matches an affix pair: a prefix pattern, a suffix pattern, or both.
 */
public final class AffixMatcher implements CurrencyMatcher {
	public static final SortItemComparator ORDER_COMPARATOR = new SortItemComparator();
	/**
	 * Builds prefix and suffix matchers for every sign case and adds them, sorted, to
	 * currencyMatchers. It returns early when no affix has significant content and flag 0x100 is
	 * clear.
	 */
	public static void buildMatchers(CharSource reader, MatcherGroup currencyMatchers, ParseContext context, IgnorablesMatcher ignorables, int typeFlags) {
		// Read the positive affixes and, if present, the negative ones.
		final String affix1P = reader.getLine(256);
		final String affix1O = reader.getLine(0);
		final String affix1P2;
		final String affix1O2;
		// The second pair of affixes is read only when the reader reports paused; otherwise both
		// are null and count as empty in the check below.
		if (reader.isPaused()) {
			affix1P2 = reader.getLine(768);
			affix1O2 = reader.getLine(512);
		} else {
			affix1P2 = affix1O2 = null;
		}
		// If there are no affixes of any sort, then there is nothing to do.
		if ((typeFlags & 0x100) == 0 &&
				AffixText.onlyContains(affix1P, ignorables.ignoredChars) &&
				AffixText.onlyContains(affix1O, ignorables.ignoredChars) &&
				AffixText.onlyContains(affix1P2, ignorables.ignoredChars) &&
				AffixText.onlyContains(affix1O2, ignorables.ignoredChars) &&
				!AffixText.containsType(-2, affix1O) &&
				!AffixText.containsType(-1, affix1O) &&
				!AffixText.containsType(-2, affix1O2) &&
				!AffixText.containsType(-1, affix1O2)) {
			return;
		}
		final StringBuilder sb = new StringBuilder();
		final ArrayList<AffixMatcher> currencyMatcherWorkspace = new ArrayList<AffixMatcher>(6);
		{
			final boolean includeUnpaired = (typeFlags & 0x80) != 0;
			CompiledPattern posPrefix = null;
			CompiledPattern posSuffix = null;
			for (SignCase ps : SignCase.VALUES) {
				// Flag 0x400 picks POS_SIGN over plain POS, so exactly one positive case is
				// processed.
				if (ps == SignCase.POS && (typeFlags & 0x400) != 0) {
					continue;
				} else if (ps == SignCase.POS_SIGN && (typeFlags & 0x400) == 0) {
					continue;
				}
				AffixWriter.write(reader, true, ps, false, PluralForm.OTHER, false, sb);
				final CompiledPattern affixP = CompiledPattern.compile(sb.toString(), context, typeFlags);
				AffixWriter.write(reader, false, ps, false, PluralForm.OTHER, false, sb);
				final CompiledPattern affixO = CompiledPattern.compile(sb.toString(), context, typeFlags);
				// POS must come before the other cases in SignCase.VALUES, since later cases are
				// compared with its prefix and suffix.
				if (ps == SignCase.POS) {
					posPrefix = affixP;
					posSuffix = affixO;
				} else if (Objects.equals(affixP, posPrefix) && Objects.equals(affixO, posSuffix)) {
					continue; // don't create duplicate matchers due to fallback values
				}
				// Only NEG sets the negative flag bit 1; POS_SIGN and others get 0.
				final int negative = (ps == SignCase.NEG) ? 1 : 0;
				currencyMatcherWorkspace.add(new AffixMatcher(affixP, affixO, negative));
				// Single-side matchers are added only with flag 0x80 and when both sides exist,
				// since a lone side adds nothing when one is null.
				if (!includeUnpaired ||
						affixP == null ||
						affixO == null) {
					continue;
				}
				// Add a matcher for prefix symbol alone, and a matcher for suffix symbol alone.
				if (ps == SignCase.POS || !affixP.equals(posPrefix)) {
					currencyMatcherWorkspace.add(new AffixMatcher(affixP, null, negative));
				}
				if (ps == SignCase.POS || !affixO.equals(posSuffix)) {
					currencyMatcherWorkspace.add(new AffixMatcher(null, affixO, negative));
				}
			}
		}
		// Sorting is done on the local list so the shared group gets a fixed order; the assert
		// requires the group to be unfrozen before the add.
		Collections.sort(currencyMatcherWorkspace, ORDER_COMPARATOR);
		assert !currencyMatchers.frozen;
		currencyMatchers.matchers.addAll(currencyMatcherWorkspace);
	}
	
	public static boolean matchesName(CompiledPattern affix, String symbol) {
		// Two nulls match; a null and a non-null never do.
		return (affix == null && symbol == null) || (affix != null && affix.source.equals(symbol));
	}
	
	public static int nameLength(CompiledPattern affix) {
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
	 * Before a number the prefix may match, and only once; after it the suffix may match, only
	 * once and only if the prefix already recorded matches this matcher's prefix. Symbol and level
	 * are set only when the segment offset moved, so a miss leaves them null.
	 */
	@Override public boolean apply(TextSegment segment, ParseResult result) {
		if (!result.hasNumber()) {
			if (result.symbol == null && prefixMatcher != null) {
				final int oldOffset = segment.offset;
				final boolean b = prefixMatcher.apply(segment, result);
				if (oldOffset != segment.offset) {
					result.symbol = prefixMatcher.source;
				}
				return b;
			}
			return false;
		}
		if (result.level == null && suffixMatcher != null && matchesName(prefixMatcher, result.symbol)) {
			final int oldOffset = segment.offset;
			final boolean b = suffixMatcher.apply(segment, result);
			if (oldOffset != segment.offset) {
				result.level = suffixMatcher.source;
			}
			return b;
		}
		return false;
	}


	@Override public boolean hasMatch(TextSegment segment) {
		return (prefixMatcher != null && prefixMatcher.hasMatch(segment)) || (suffixMatcher != null && suffixMatcher.hasMatch(segment));
	}

	@Override public void applyAffix(ParseResult result) {
		// Applies only when both recorded sides equal this matcher's. Nulls become "" so later
		// matchers cannot claim them after this one.
		if (matchesName(prefixMatcher, result.symbol) && matchesName(suffixMatcher, result.level)) {
			if (result.symbol == null) {
				result.symbol = "";
			}
			if (result.level == null) {
				result.level = "";
			}
			result.flags |= flags;
			if (prefixMatcher != null) {
				prefixMatcher.applyAffix(result);
			}
			if (suffixMatcher != null) {
				suffixMatcher.applyAffix(result);
			}
		}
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

	@Override public int hashCode() {
		// Uses the same three fields as equals, so equal matchers hash alike.
		return Objects.hashCode(prefixMatcher) ^ Objects.hashCode(suffixMatcher) ^ flags;
	}

	@Override public String toString() {
		final String negPart = ((flags & 1) == 0) ? " " : ":negative ";
		final String prefPart = prefixMatcher + "#";
		return "<AffixMatcher" + negPart + prefPart + suffixMatcher + ">";
	}
}
