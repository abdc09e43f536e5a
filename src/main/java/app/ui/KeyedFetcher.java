/*
 * Contract for fetching a Result by long key, with a force flag.
 */
package app.ui;

public interface KeyedFetcher {

	public abstract Result fetch(long key, boolean force);
}
