/*
 * Ten distinct stateless instances that compare only by identity, as Tag2 overrides neither equals
 * nor hashCode.
 */
package app.ui;

public final class Tag2 {
   public static final Tag2 Alpha = new Tag2();
   public static final Tag2 Beta = new Tag2();
   public static final Tag2 Gamma = new Tag2();
   public static final Tag2 Delta = new Tag2();
   public static final Tag2 Epsilon = new Tag2();
   public static final Tag2 Zeta = new Tag2();
   public static final Tag2 Eta = new Tag2();
   public static final Tag2 Theta = new Tag2();
   public static final Tag2 Iota = new Tag2();
   public static final Tag2 Kappa = new Tag2();
}
