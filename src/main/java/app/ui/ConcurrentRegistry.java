/*
 * Wraps one raw-typed ConcurrentHashMap, its only state, under the Observer type.
 */
package app.ui;

import java.util.concurrent.ConcurrentHashMap;

public final class ConcurrentRegistry implements Observer {
   public final ConcurrentHashMap registry = new ConcurrentHashMap<>();
}
