package app.ui;

import java.io.InvalidObjectException;
import java.text.Format;

/**
 * Format field for message arguments; a single shared instance is used.
 */
public final class MessageArgumentField extends Format.Field {

	/**
	 * Creates the field with its fixed name.
	 */
	public MessageArgumentField() {
		super("message argument field");
	}

	public static final MessageArgumentField INSTANCE = new MessageArgumentField();
	private static final long serialVersionUID = 7510380454602616157L;

	/**
	 * Resolves instances being deserialized to the shared instance.
	 */
	@Override
	public Object readResolve() throws InvalidObjectException {
		// Any deserialized copy with the known name collapses to the shared singleton. Any other
		// name is rejected.
		if (this.getName().equals(INSTANCE.getName())) {
			return INSTANCE;
		}
		throw new InvalidObjectException("Unknown attribute name.");
	}
}
