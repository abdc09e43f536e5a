/*
 * Concrete Settings2 with no members of its own; all behavior is inherited.
 */
package app.ui;

public final class DefaultSettings2 extends Settings2{

}
