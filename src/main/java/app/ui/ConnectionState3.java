/*
 * Three connection states, declared in order: CONNECTING, CONNECTED, AUTHED.
 */
package app.ui;

public enum ConnectionState3
{
	CONNECTING,
	CONNECTED,
	AUTHED;
}
