package app.ui;

/**
 * The tooltip and label texts of items, moves, cards and tasks. The code doesn't give the text ids
 * these texts sit under, so each is looked up by the id that the caller hands in, and Text shows the
 * id where it has no entry.
 */
public final class Icons {
	private Icons() {
	}
}
