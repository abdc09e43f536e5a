/*
 * Declares a string-to-string map contract with put, get, remove, and a method returning a raw
 * Map.
 */
package app.ui;

import java.util.Map;

public interface ContextMap
{
    public void put(String key, String value);
    public String get(String key);
    public void remove(String key);
    public Map getCopyOfContextMap();
}
