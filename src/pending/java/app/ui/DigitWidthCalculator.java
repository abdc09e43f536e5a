package app.ui;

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
			// 25 slots cover offsets -12 through 12, and index i+12 holds offset i.
			this.cache = new IndexedSource2[25];
			
			for(int i = -12; i <= 12; ++i) {
				this.cache[i + 12] = new IndexedSource2(i, this);
			}
		} else {
			this.cache = null;
		}
	}
	
	@Override
	public Result create(Stream3 stream) {
		
		Result result = this.delegate.create(stream);
		int offset;
		
		if(!assertionsOff && result.value == null) throw new AssertionError();
		
		PositionalIterator iter = (PositionalIterator)stream;
		// An ended or failed stream gets the empty modifier and keeps its value.
		if(iter.isEnd() || iter.isFailed()) {
			result.resolver = EmptyAffixModifier.EMPTY;
			return result;
		}
		else {
			if(iter.isPositive()) {
				if(this.options.grouping && result.value instanceof RoundingOp) {
					RoundingOp rounding = (RoundingOp)result.value;
					int interval = this.options.groupingSize;
					if(!RoundingOp.assertionsDisabled && !iter.isPositive()) throw new AssertionError();
					rounding.shift(rounding.digits - interval, iter);
					offset = 0;
				} else {
					result.value.roundTo(iter);
					offset = 0;
				}
			}
			else {
				// The offset is the negated width measured by the value, so position moves back by
				// that width.
				offset = -result.value.measure(iter, this);
			}
			
			// Cached offsets reuse shared resolvers. Out-of-range offsets get a new one. Without a
			// cache, the offset is stored on this object, so the latest call overwrites it.
			if(this.cache != null && offset >= -12 && offset <= 12) {
				result.resolver = this.cache[offset + 12];
			}
			else if(this.cache != null) {
				result.resolver = new IndexedSource2(offset, this);
			}
			else {
				this.offset = offset;
				result.resolver = this;
			}
			
			iter.position += offset;
			result.value = null;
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
				// A double modulo keeps the result positive for negative keys. For example, key -1
				// with size 3 gives 2+1=3.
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
	public int valueFor(int key, Measurer ch) {
		return this.measureInt(this.offset, key, ch);
	}
	
	public int measureInt(int val, int key, Measurer sink) {
		
		int position = sink.measure(key, this.formatter.prefix, Part.PREFIX) + key;
		
		// NEVER suppresses the minus sign. ALWAYS adds a plus sign for zero or positive values.
		if(val < 0 && this.options.symbols != ShapeKind.NEVER) {
			position = sink.measure(position, this.formatter.negativeSign, Part.SIGN) + position;
		}
		else if(val >= 0 && this.options.symbols == ShapeKind.ALWAYS) {
			position = sink.measure(position, this.formatter.positiveSign, Part.SIGN) + position;
		}
		
		// Math.abs(Integer.MIN_VALUE) stays negative, which would give negative digit indices.
		val = Math.abs(val);
		
		int index;
		// At least minIntDigits digits are measured, with leading zeros. Value 0 with minIntDigits
		// 0 measures no digits.
		for(index = 0; index < this.options.minIntDigits || val > 0; ++index) {
			int digit = val % 10;
			position = sink.measure(position - index, this.formatter.digits[digit], Part.DIGIT) + position;
			val /= 10;
		}
		
		return position - key;
	}
}
