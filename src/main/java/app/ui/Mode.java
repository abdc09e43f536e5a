/*
 * Four distinct stateless instances, told apart only by reference identity.
 */
package app.ui;

public final class Mode {
    public static final Mode DEFAULT = new Mode();
    public static final Mode ALTERNATE = new Mode();
    public static final Mode ACTIVE = new Mode();
    public static final Mode HIDDEN = new Mode();

}
