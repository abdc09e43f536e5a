/*
 * Calls the delegate factory, turns the result's modifier rule into a signed offset, shifts the
 * quantity's magnitude by that offset and installs an affix source that measures it as prefix,
 * optional sign and digits through an AffixBuilder. With the cache on, that source is a shared
 * IndexedSource2 for offsets -12 to 12, or a new one outside that range. Without the cache, this
 * object keeps the offset and serves as the source itself.
 */
package app.ui;

import com.ibm.icu.impl.number.DecimalQuantity;

/**
*  Wraps a node factory and measures a signed integer offset as prefix, sign and digits.
*  Resolvers for offsets from -12 to 12 can be created up front.
*/
public final class DigitWidthCalculator implements NodeFactory, CodeMapper2, ValueSource2 {
	
	private static final boolean assertionsOff = !NumberFormatSpec.class.desiredAssertionStatus();
	public int offset;
	
	public final NumberFormatSpec options;
	public final Names formatter;
	public final IndexedSource2[] cache;
	public final NodeFactory delegate;
	
	public DigitWidthCalculator(NumberFormatSpec opts, Names fmt, boolean precalcICache, NodeFactory node) {
		
		this.options = opts;
		this.formatter = fmt;
		this.delegate = node;
		if(precalcICache) {
			// Slot i + 12 holds offset i, so offset -12 is slot 0 and offset 12 is slot 24.
			this.cache = new IndexedSource2[25];
			
			for(int i = -12; i <= 12; ++i) {
				this.cache[i + 12] = new IndexedSource2(i, this);
			}
		} else {
			this.cache = null;
		}
	}
	
	@Override
	public Result create(DecimalQuantity stream) {
		
		Result result = this.delegate.create(stream);
		int offset;
		
		if(!assertionsOff && result.modifierRule == null) throw new AssertionError();
		
		Stream3 iter = (Stream3)stream;
		// Infinite and NaN quantities get the empty affix and keep their modifier rule and
		// magnitude.
		if(iter.isInfinite() || iter.isNaN()) {
			result.negativeSymbol = EmptyAffixModifier.EMPTY;
			return result;
		}
		else {
			if(iter.isZeroish()) {
				if(this.options.grouping && result.modifierRule instanceof RoundingOp) {
					RoundingOp rounding = (RoundingOp)result.modifierRule;
					int interval = this.options.groupingSize;
					if(!RoundingOp.assertionsDisabled && !iter.isZeroish()) throw new AssertionError();
					rounding.shift(rounding.digits - interval, iter);
					offset = 0;
				} else {
					result.modifierRule.roundTo(iter);
					offset = 0;
				}
			}
			else {
				offset = -result.modifierRule.measure(iter, this);
			}
			
			if(this.cache != null && offset >= -12 && offset <= 12) {
				result.negativeSymbol = this.cache[offset + 12];
			}
			else if(this.cache != null) {
				result.negativeSymbol = new IndexedSource2(offset, this);
			}
			else {
				// Without a cache, valueFor reads this field, so the installed source reflects
				// only the latest create call.
				this.offset = offset;
				result.negativeSymbol = this;
			}
			
			iter.adjustMagnitude(offset);
			result.modifierRule = null;
			return result;
		}
	}
	
	@Override
	public int mapCode(int key) {
		
		int interval = this.options.groupingSize;
		
		if(!this.options.grouping) {
			if(interval <= 1) {
				interval = 1;
			} else {
				// With grouping off and a size of 3, key 5 gives (2 + 3) % 3 + 1 = 3, and the
				// method returns 3 - 5 - 1 = -3.
				interval = (key % interval + interval) % interval + 1;
			}
		}
		
		return interval - key - 1;
	}
	
	@Override
	public int maxValue() {
		return 0;
	}
	
	@Override
	public int minValue() {
		return 999;
	}
	
	@Override
	public int valueFor(int key, AffixBuilder ch) {
		return this.measureInt(this.offset, key, ch);
	}
	
	public int measureInt(int val, int key, AffixBuilder sink) {
		
		int position = sink.measure(key, this.formatter.prefix, ExponentPart.PREFIX) + key;
		
		if(val < 0 && this.options.symbols != ShapeKind.NEVER) {
			position = sink.measure(position, this.formatter.negativeSign, ExponentPart.SIGN) + position;
		}
		else if(val >= 0 && this.options.symbols == ShapeKind.ALWAYS) {
			position = sink.measure(position, this.formatter.positiveSign, ExponentPart.SIGN) + position;
		}
		
		val = Math.abs(val);
		
		int index;
		// Digits come out least significant first, and the loop runs at least minIntDigits times:
		// 7 with minIntDigits 2 measures the digit 7, then 0.
		for(index = 0; index < this.options.minIntDigits || val > 0; ++index) {
			int digit = val % 10;
			position = sink.measure(position - index, this.formatter.digits[digit], ExponentPart.DIGIT) + position;
			val /= 10;
		}
		
		return position - key;
	}
}
