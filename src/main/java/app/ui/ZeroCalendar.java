/*
 * getValue and getFixed always return 0, isLenient is false and no date is accepted. clone returns
 * this instance once copied is set, and otherwise a fresh copy.
 */
package app.ui;

import java.util.Date;

public final class ZeroCalendar extends BaseCalendar {
	private static final long serialVersionUID = 1L;
	public final int zero;
	public transient volatile boolean copied = false;

	public ZeroCalendar(String name) {
		super(name);
		this.zero = 0;
	}

	@Override
	public final int getValue(int comp, int one, int two, int three, int four) {
		return this.zero;
	}

	@Override
	public final int getFixed() {
		return this.zero;
	}

	@Override
	public final boolean isLenient() {
		return false;
	}

	@Override
	public final boolean accepts(Date date) {
		return false;
	}

	@Override
	public final boolean isCopied() {
		return this.copied;
	}

	@Override
	public final BaseCalendar cloneInternal() {
		// The copy's copied flag is reset, so calling clone on it produces another copy rather
		// than the copy itself.
		ZeroCalendar n = (ZeroCalendar)super.cloneInternal();
		n.copied = false;
		return n;
	}

	@Override
	public final com.ibm.icu.util.TimeZone clone() {
		return this.isCopied()?this:this.cloneInternal();
	}
}
