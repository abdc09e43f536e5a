/*
 * writeExternal emits a zero byte, then keyName and pathName as UTF strings. readExternal skips
 * that byte and reads both back in the same order. readResolve then substitutes a
 * LocalizedNumberFormat built from the host found by pathName and the region parsed from keyName.
 */
package app.ui;

import java.io.Externalizable;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class SerializedRef implements Externalizable {
	private static final long serialVersionUID = 1L;
	public String keyName;
	public String pathName;

	private Object readResolve() {
		CloneableLayer host = HostRegistry.find(this.pathName);
		LocaleHolder key = LocaleHolder.parse(this.keyName).region;
		ChildTask task = new ChildTask(host, 1, key);
		return new LocalizedNumberFormat(task, task.resolve().resourceName);
	}

	@Override
	public final void writeExternal(ObjectOutput out) {
		try {
			out.writeByte(0);
			out.writeUTF(this.keyName);
			out.writeUTF(this.pathName);
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}

	@Override
	public final void readExternal(ObjectInput in) {
		try {
			in.readByte();
			this.keyName = in.readUTF();
			this.pathName = in.readUTF();
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}

	/**
	 * Rethrows its argument through an unchecked cast, so checked exceptions escape methods that
	 * declare none.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
