/*
 * Names six connection states, from CONNECTING to DISCONNECTED, with no data of their own.
 */
package app.ui;

public enum ConnectionState {
  CONNECTING,
  CONNECTED,
  AUTHED,
  READY,
  IN_GAME,
  DISCONNECTED,
  ;
}
