/*
 * Wraps another NodeFactory. create asks the delegate for a Result and applies the result's
 * modifier rule to the quantity when there is one. It fills in a suffix style only if the delegate
 * left none. The style comes from a StyleTable, picked by the quantity's StyleKind and, when
 * PluralRules were supplied, also by the plural form chosen for the quantity. delegate starts null
 * and must be set before create is called, since create dereferences it without a check.
 */
package app.ui;

import com.ibm.icu.impl.StandardPlural;
import com.ibm.icu.impl.number.DecimalQuantity;
import com.ibm.icu.text.PluralRules;

public final class CachedStyleResolver implements NodeFactory {
    public final StyleTable styleTable;
    public final PluralRules variant;
    public NodeFactory delegate;

    public CachedStyleResolver(StyleTable resourceMap, PluralRules pair) {
        this.styleTable = resourceMap;
        this.variant = pair;
        this.delegate = null;
    }

    @Override
    public final Result create(DecimalQuantity context) {
        Result result = this.delegate.create(context);
        if (result.modifierRule != null) {
            result.modifierRule.apply(context);
        }

        if (result.suffixSymbol == null) {
            this.assignStyle(context, result);
        }

        return result;
    }

    /**
     * Without plural rules the table must hold the four fixed styles and no themed array. With
     * rules it must hold the themed array and no fourth style. The asserts check this.
     */
    public final void assignStyle(DecimalQuantity context, Result result) {
        if (this.variant == null) {
            StyleTable table = this.styleTable;
            StyleKind kind = StyleKind.of(context);
            assert table.initialized;
            assert table.themedStyles == null;
            ValueSource2 style;
            switch (kind.ordinal()) {
                case 0:
                    style = table.firstStyle;
                    break;
                case 1:
                    style = table.secondStyle;
                    break;
                case 2:
                    style = table.thirdStyle;
                    break;
                case 3:
                    style = table.fourthStyle;
                    break;
                // Only ordinals 0 to 3 have a fixed slot, so any other kind ends in an
                // AssertionError.
                default:
                    throw new AssertionError("Unreachable");
            }
            result.suffixSymbol = style;
        } else {
            // For example, kind ordinal 2 with theme ordinal 1 reads themedStyles[2 + 1 *
            // StyleKind.COUNT].
            StandardPlural theme = ThemeSelector.select(result.modifierRule, this.variant, context);
            StyleTable table = this.styleTable;
            StyleKind kind = StyleKind.of(context);
            assert table.initialized;
            assert table.fourthStyle == null;
            // themed styles are laid out as one row of kinds per theme
            ValueSource2 style = table.themedStyles[kind.ordinal() + theme.ordinal() * StyleKind.COUNT];
            result.suffixSymbol = style;
        }
    }
}
