/*
 * Mutable boolean holder that starts disabled and reports its enabled field.
 */
package app.ui;

public final class Flag2 {
	public Flag2() {
		
		 enabled = false;
		
	}
	
	public boolean enabled;

	public final boolean isEnabled() {
		
		return enabled;
		
	}
	
}
