/*
 * Picks a plural keyword for a number inside a message template. On first use it loads the plural
 * rules for the template's locale and the type held in index, falls back to a default set, and
 * caches them. Each call walks the template parts to find the sub-message after the "other"
 * selector. It looks there for a number argument whose name matches the context keyword, formats
 * the number with that argument's cached format or a shared stock format, and classifies it with
 * the cached rules.
 */
package app.ui;

import com.ibm.icu.text.PluralRules;
import java.text.Format;
import java.util.HashMap;

public final class PluralFormatter implements ValueFormatter {
    public PluralFormatter(final MessageTemplate template, final int idx) {
        this.template = template;
        this.index = idx;
    }

    @Override
    public final String format(Object number, double n) {
        // Rules are loaded once per instance, and a null from the loader is replaced by
        // PluralRuleSet.DEFAULT, so cachedFormat is never null after this block.
        if (this.cachedFormat == null) {
            final LocaleHolder locale = this.template.locale;
            final int type = this.index;
            // unused read of the default factory, kept for its class initialisation
            final PluralRules.Factory factory = PluralRules.Factory.getDefaultFactory();
            PluralRuleSet rules = RuleLoader.INSTANCE.rulesFor(locale, type);
            if (rules == null) {
                rules = PluralRuleSet.DEFAULT;
            }
            this.cachedFormat = rules;
        }
        // The argument must be a PluralContext; its type field is used as the start index into the
        // parts list, and results are written back into it.
        final PluralContext ctx = (PluralContext) number;
        final MessageTemplate pattern = this.template;
        int index = ctx.type;
        final int size = pattern.parts.partList.size();

        // A numeric part at the start is stepped over so that index lands on the first selector.
        if (PartKinds.hasNumericValue(((PatternPart) pattern.parts.partList.get(index)).kind)) {
            ++index;
        }

        // locate the sub-message following the "other" selector, 0 if there is none
        int offset;
        while (true) {
            final PatternParts messagePattern = pattern.parts;
            offset = index + 1;
            final PatternPart part = (PatternPart) messagePattern.partList.get(index);
            // A kind-7 part ends the search with offset 0. Any other part must be kind 12, and a
            // match with "other" leaves offset just past it.
            if (part.kind != 7) {
                assert part.kind == 12;
                if (pattern.parts.matches(part, "other")) {
                    break;
                }
                // A numeric part after the selector is stepped over too, and limitIndex then jumps
                // past the sub-message to the next selector; running past size gives offset 0.
                if (PartKinds.hasNumericValue(((PatternPart) pattern.parts.partList.get(offset)).kind)) {
                    offset = index + 2;
                }
                if ((index = pattern.parts.limitIndex(offset) + 1) < size) {
                    continue;
                }
            }
            offset = 0;
            break;
        }

        // find the first number argument of the sub-message that matches the keyword
        final String cat = ctx.keyword;
        // Scans forward from the part after offset. Kind 2 gives 0 and kind 5 gives -1. A kind-6
        // part with value 1 or 2 whose next part matches the keyword stops the scan at its own
        // index, and any other kind-6 part jumps to its limit.
        int argIndex = offset + 1;
        while (true) {
            final PatternPart part = (PatternPart) pattern.parts.partList.get(argIndex);
            final int kind = part.kind;
            if (kind == 2) {
                argIndex = 0;
                break;
            }
            if (kind == 5) {
                argIndex = -1;
                break;
            }
            if (kind == 6) {
                final int argType = part.getValue();
                // An empty keyword never matches, so such a scan only ends at a kind 2 or 5 part.
                if (cat.length() != 0 && (argType == 1 || argType == 2)) {
                    final PatternPart name = (PatternPart) pattern.parts.partList.get(argIndex + 1);
                    if (pattern.parts.matches(name, cat)) {
                        break;
                    }
                }
                argIndex = pattern.parts.limitIndex(argIndex);
            }
            argIndex++;
        }
        // The index found is stored in fractionDigits, and only a positive index is used to look
        // up a cached formatter.
        ctx.fractionDigits = argIndex;
        final HashMap formatters;
        if (argIndex > 0 && (formatters = this.template.cachedFormatters) != null) {
            ctx.formatter = (Format) formatters.get(argIndex);
        }

        // With no cached formatter, the template's stock number format is created once and shared,
        // and omitZeros is set.
        if (ctx.formatter == null) {
            if (pattern.stockNumberFormat == null) {
                pattern.stockNumberFormat = NumberFormats.create(0, pattern.locale);
            }
            ctx.formatter = pattern.stockNumberFormat;
            ctx.omitZeros = true;
        }

        assert ctx.number.doubleValue() == n;
        ctx.formatted = ctx.formatter.format(ctx.number);
        final Format format = ctx.formatter;
        // For a DecimalNumberFormat, the rules classify the operands the format derives from n;
        // otherwise the operands are built from n's count of decimal places and its fraction part.
        if (format instanceof DecimalNumberFormat) {
            return this.cachedFormat.selector.classify(((DecimalNumberFormat) format).properties.toDecimal(new DecimalValue(n)).operands);
        }
        final int digits = DecimalValue.countDecimalPlaces(n);
        return this.cachedFormat.selector.classify(new DecimalValue(digits, n, DecimalValue.fractionPart(digits, n)));
    }

    public final MessageTemplate template;
    public final int index;
    public PluralRuleSet cachedFormat;
}
