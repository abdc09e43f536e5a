/*
 * Three constants, MISSING, ICU and JAVA, with no fields or behavior.
 */
package app.ui;

public enum Backend {
	MISSING,
	ICU,
	JAVA
}
