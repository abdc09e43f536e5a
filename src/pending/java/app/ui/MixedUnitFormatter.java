/*
 * Formats a quantity in a mixed unit by formatting each component amount with its own locale
 * pattern, then joining the parts with a locale list pattern. forMixedUnit builds one pattern
 * array per component unit and picks a list pattern for the width, caching it by locale and width.
 * create gets a result from the delegate, and transformValue reuses a given one. Both then store
 * the joined text from formatMixed as the result's prefixSymbol.
 */
package app.ui;

import com.ibm.icu.impl.number.DecimalQuantity;
import java.util.ArrayList;
import java.util.Iterator;

public final class MixedUnitFormatter implements NodeFactory, Transformer2 {
  public final NodeFactory delegate;
  public final RangeFormatter style;

  /**
   * Formats the number of each element except the one at fractionDigits.
   */
  public ChildTask listFormatter;
  public ListPattern listPattern;
  /**
   * One String[] of ELEMENT_COUNT patterns per component unit, in the same order as the result's
   * elements.
   */
  public ArrayList elementPatterns;

  public MixedUnitFormatter(RangeFormatter widthStyle, NodeFactory unitFormatter) {
    this.style = widthStyle;
    this.delegate = unitFormatter;
  }

  public static MixedUnitFormatter forMixedUnit(LocaleHolder localeId,
                               Source unit,
                               NameFormat unitWidth,
                               String unitDisplayProperty,
                               RangeFormatter style,
                               NodeFactory unitFormatter) {
    assert unit.getType() == 3 : "MixedUnitLongNameHandler only supports MIXED units";
    final MixedUnitFormatter handler = new MixedUnitFormatter(style, unitFormatter);
    // Uses the unit's own impl when set, and otherwise looks it up by code in UnitRegistry.
    final MeasureUnitImpl unitImpl = unit.impl != null
        ? unit.impl
        : UnitRegistry.find(unit.getCode());
    final ArrayList units = unitImpl.units;
    final ArrayList unitSources = new ArrayList<>(units.size());

    for (SortKey3 fj : (ArrayList<SortKey3>) units) {
      unitSources.add(fj.buildSnapshot());
    }

    handler.elementPatterns = new ArrayList<>();
    for (int i = 0; i < unitSources.size(); ++i) {
      String[] patterns = new String[PatternHelpers.ELEMENT_COUNT];
      PatternHelpers.fillPatterns(localeId, (Source) unitSources.get(i),
          unitWidth, unitDisplayProperty, patterns);
      handler.elementPatterns.add(patterns);
    }

    // Width codes are 3 for NARROW, 1 for FULL_NAME and 2 otherwise. After decrementChecked,
    // results 0, 1 and 2 select unit, unit-short and unit-narrow. Any other result leaves
    // listWidth null, which is rejected below.
    final int width = (unitWidth == NameFormat.NARROW)
        ? 3
        : ((unitWidth == NameFormat.FULL_NAME) ? 1 : 2);
    final String plusOneElse3 = ListPattern.DEFAULT_STYLE;
    String listWidth;
    switch (IndexTable.decrementChecked(width)) {
      case 0:
        listWidth = "unit";
        break;

      case 1:
        listWidth = "unit-short";
        break;

      case 2:
        listWidth = "unit-narrow";
        break;

      default:
        listWidth = null;
        break;
    }

    if (listWidth != null) {
      final ListPatternFactory factory = ListPattern.FACTORY;
      // Cache key is the locale id and width joined by a colon, such as "<locale>:unit-short".
      String key = String.format("%s:%s", localeId.localeId, listWidth);
      ListPattern listPattern = (ListPattern) factory.cache.get(key);
      if (listPattern == null) {
        listPattern = ListPatternFactory.createListPattern(localeId, listWidth);
        factory.cache.put(key, listPattern);
      }

      handler.listPattern = listPattern;
      handler.listFormatter = new ChildTask(Layers.SHARED, 1, localeId);
      return handler;
    } else {
      throw new IllegalArgumentException("Invalid list format type/width");
    }
  }

  @Override
  public final Result create(DecimalQuantity ctx) {
    assert elementPatterns.size() > 1;
    Result d = delegate.create(ctx);
    d.prefixSymbol = formatMixed(ctx, d);
    return d;
  }

  @Override
  public final Result transformValue(DecimalQuantity ctx, Result res) {
    assert elementPatterns.size() > 1;
    res.prefixSymbol = formatMixed(ctx, res);
    return res;
  }

  public final AttributedSegment formatMixed(DecimalQuantity ctx, Result res) {
    // An empty element list trips the assertion when assertions are enabled and otherwise throws
    // UnsupportedOperationException.
    if (res.elements.size() == 0) {
      // No amounts??? This should never happen.
      assert false : "Mixed unit: we must have more than one unit value";
      throw new UnsupportedOperationException();
    }
    ArrayList formattedNumbers = new ArrayList<>();

    FormatOptions fmtBuilder = FormatOptions.ZERO;

    for (int i = 0; i < res.elements.size(); ++i) {
      String tmpStr;
      // The element at fractionDigits is classified from the whole ctx quantity, and its slot is
      // filled with a literal {0} placeholder instead of a number.
      if (i == res.fractionDigits) {
        Stream3 quantity;
        if (i > 0 && (quantity = (Stream3) ctx).canAdvance()) {
          quantity.state ^= 1;
        }
        // classifyMove picks a FormatOptions from the rule, the style and the quantity, and
        // selectPattern uses it to choose among this element's patterns.
        FormatOptions pattern =
            DecimalMath.classifyMove(res.modifierRule, this.style, ctx);
        tmpStr = TemplateFormatter.compile(0, 1,
            PatternHelpers.selectPattern((String[]) elementPatterns.get(i), pattern),
            new StringBuilder());
        tmpStr = TemplateFormatter.formatAndAppend(
            tmpStr, new StringBuilder(), new CharSequence[] {"{0}"}).toString();
      } else {
        ValueRequest io =
            new ValueRequest(((Measurement) res.elements.get(i)).value);
        if (i > 0 && io.canAdvance()) {
          io.state ^= 1;
        }

        FormatOptions fd =
            DecimalMath.classifyMove(res.modifierRule, this.style, io);
        tmpStr = TemplateFormatter.compile(0, 1,
            PatternHelpers.selectPattern((String[]) elementPatterns.get(i), fd),
            new StringBuilder());
        // Other elements are classified from their own Measurement value; listFormatter writes
        // that value's text into a Sink, which replaces the pattern's placeholder.
        final Sink nf = new Sink(0);
        listFormatter.insertChild(io, nf);
        tmpStr = TemplateFormatter.formatAndAppend(
            tmpStr, new StringBuilder(), new CharSequence[] {nf.toString()}).toString();
      }

      formattedNumbers.add(tmpStr);
    }

    // Join the formatted parts with the list pattern's start, middle and end forms.
    Iterator iterator = formattedNumbers.iterator();
    // Two parts use the end pattern's two-item form. Longer lists use the start pattern for the
    // second part, the middle pattern for the inner parts and the end pattern for the last. For
    // parts A, B, C and D that is start at 1, middle at 2 and end at 3.
    int size = formattedNumbers.size();
    FormattedListBuilder builder;
    if (size == 0) {
      builder = new FormattedListBuilder("");
    } else if (size == 1) {
      builder = new FormattedListBuilder(iterator.next());
    } else if (size == 2) {
      Object first = iterator.next();
      Object second = iterator.next();
      builder = new FormattedListBuilder(first)
          .append(1, listPattern.endPattern.getTwoPattern(String.valueOf(second)), second);
    } else {
      FormattedListBuilder partial = new FormattedListBuilder(iterator.next());
      partial.append(1, listPattern.startPattern, iterator.next());
      int last = size - 1;
      for (int position = 2; position < last; position++) {
        partial.append(position, listPattern.middlePattern, iterator.next());
      }
      Object lastItem = iterator.next();
      builder = partial.append(
          last, listPattern.endPattern.getEndPattern(String.valueOf(lastItem)), lastItem);
    }

    // The joined text is compiled once more and returned with no attributes.
    String result = TemplateFormatter.compile(0, 1, builder.text.toString(), new StringBuilder());
    FloatSign sign = FloatSign.NEG;
    return new AttributedSegment(result, null);
  }
}
