/*
 * Declares a marker interface with no members of its own, extending Serializable.
 */
package app.ui;

import java.io.Serializable;

public interface Persistable extends Serializable {
}
