/*
 * Declares no members, so implementing it adds no methods or constants.
 */
package app.ui;

public interface MarkerInterface {
}
