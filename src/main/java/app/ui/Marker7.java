/*
 * Empty interface: implementing it adds a type but requires no methods.
 */
package app.ui;

public interface Marker7 {
}
