/*
 * Wraps another NodeFactory: it asks the delegate for a Result, measures how far the result's
 * matcher consumes the quantity, and uses that level plus the value's category to pick a style key
 * from a lookup table. The key is then applied either through handlers built once per key at
 * construction or through one shared fallback node set up again on each call.
 */
package app.ui;

import com.ibm.icu.impl.number.DecimalQuantity;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public final class MappingResolver implements NodeFactory {
    public final NodeFactory delegate;

    public final RangeFormatter keyMapper;

    public final CompactPatternTable lookupTable;

    public final TextLayoutNode fallbackHandler;

    public final HashMap handlers;

    /**
     * The table is built before any handlers are built, since registerHandlers reads its keys;
     * when handlers are registered, the given node serves only to build them and is not kept.
     */
    public MappingResolver(MappingConfig config, LocaleHolder anchor, String name,
                           int minCount, RangeFormatter keyMapper, TextLayoutNode fallbackHandler,
                           boolean registerHandlers, NodeFactory delegate) {
        this.keyMapper = keyMapper;
        this.delegate = delegate;
        CompactPatternTable lut = new CompactPatternTable();
        this.lookupTable = lut;

        LengthMode mode = config.lengthMode;
        if (mode != null) {
            lut.configure(anchor, name, mode, minCount);
        } else {
            lut.configureDefaults(config.defaults);
        }

        if (registerHandlers) {
            this.handlers = new HashMap();
            // Must run after both handlers and lookupTable are assigned, because it fills the one
            // from the keys of the other.
            this.registerHandlers(fallbackHandler);
            this.fallbackHandler = null;
        } else {
            this.handlers = null;
            this.fallbackHandler = fallbackHandler;
        }
    }

    @Override
    public final Result create(DecimalQuantity req) {
        Result result = this.delegate.create(req);
        assert result.matcher != null;
        int consumed = 0;
        int level;
        Stream3 ctx = (Stream3) req;
        // At the end, the matcher consumes without reporting a count, so consumed stays 0 and
        // level is 0.
        if (ctx.atEnd()) {
            level = 0;
            result.matcher.consume(ctx);
        } else {
            consumed = result.matcher.match(ctx, this.lookupTable);
            // Example: 5 remaining and 2 consumed give level 3; if the context is now at its end,
            // level is minus consumed, and a negative level maps no key.
            level = (ctx.atEnd() ? 0 : ctx.remaining()) - consumed;
        }

        CompactPatternTable lut = this.lookupTable;
        String mappedValue = null;
        if (level >= 0) {
            byte maxLevel = lut.maxLevel;
            // Levels above the table's deepest row are clamped, so with maxLevel 2 a level of 4
            // reads row 2.
            if (level > maxLevel) {
                level = maxLevel;
            }
            String key = null;
            if (ctx.isHasIntegerValue()) {
                // columns 6 and 7 hold the keys used for the values zero and one
                long value = ctx.numericValue(true);
                if (value == 0L) {
                    key = lut.styleKeys[level * ValueCategory.COLUMN_COUNT + 6];
                } else if (value == 1L) {
                    key = lut.styleKeys[level * ValueCategory.COLUMN_COUNT + 7];
                }
            }
            if (key != null) {
                mappedValue = key;
            } else {
                ValueCategory category;
                if (this.keyMapper == null) {
                    category = ValueCategory.OTHER;
                } else {
                    category = ValueCategory.forKey(this.keyMapper.classifier.classify(ctx));
                    if (category == null) {
                        category = ValueCategory.OTHER;
                    }
                }
                // Each level owns COLUMN_COUNT slots, so a level 1 key sits at COLUMN_COUNT plus
                // the category's ordinal.
                int rowStart = level * ValueCategory.COLUMN_COUNT;
                key = lut.styleKeys[category.ordinal() + rowStart];
                // column 5 is the row's fallback key
                if (key == null && category != ValueCategory.OTHER) {
                    key = lut.styleKeys[rowStart + 5];
                }
                if (key != "<USE FALLBACK>") {
                    mappedValue = key;
                }
            }
        }

        if (mappedValue != null) {
            // Looks up the handler made for this key at construction; otherwise the single
            // fallback node is reconfigured for this call and placed on the result.
            if (this.handlers != null) {
                ((CachedStyleResolver) this.handlers.get(mappedValue)).assignStyle(ctx, result);
            } else {
                TextOptions opts = TextOptionsParser.parse(mappedValue);
                TextLayoutNode fallback = this.fallbackHandler;
                fallback.options = opts;
                fallback.font = FontInfo.DEFAULT;
                fallback.layout(ctx.signum(), null);
                result.fallback = this.fallbackHandler;
            }
        }

        // Shifts the magnitude by minus the consumed count, after the level above has been worked
        // out from the unshifted context.
        ctx.adjustMagnitude(-consumed);
        // The matcher is cleared so the returned result never carries it.
        result.matcher = null;
        return result;
    }

    /**
     * Each distinct key, with null and the fallback marker removed, is parsed once; the same node
     * is changed on every pass, and only the tables built from it are stored under the key.
     */
    public final void registerHandlers(TextLayoutNode node) {
        HashSet keys = new HashSet();
        assert keys.isEmpty();
        keys.addAll(Arrays.asList(this.lookupTable.styleKeys));
        keys.remove("<USE FALLBACK>");
        keys.remove(null);

        Iterator iter = keys.iterator();
        while (iter.hasNext()) {
            String styleKey = (String) iter.next();
            TextOptions opts = TextOptionsParser.parse(styleKey);
            node.options = opts;
            node.font = FontInfo.DEFAULT;
            this.handlers.put(styleKey, node.buildTables());
        }
    }
}
