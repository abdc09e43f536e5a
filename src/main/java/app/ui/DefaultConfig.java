/*
 * Immutable settings whose constructor fixes enabled to true and maxRetries to 4.
 */
package app.ui;

public final class DefaultConfig{

	public final boolean enabled;
	
	public final int maxRetries;

    public DefaultConfig() {
    	this.enabled = true;
    	this.maxRetries = 4;
    }
}
