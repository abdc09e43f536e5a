/*
 * Visitor that asks the node's cursor to write entries at indexes 0, 1, 2… until writeEntry
 * returns false, and records a "currency" event with the scope text for each one.
 */
package app.ui;

public final class CurrencyLogger extends Visitor {

	@Override
	public final void handle(final Scope scope, final Node2 instance, final boolean firstAccess) {
		final var cursor = instance.cursor();
		for (int i = 0; cursor.writeEntry(i, scope, instance); i++) {
			Source.record("currency", scope.toString());
		}
	}
	
}
