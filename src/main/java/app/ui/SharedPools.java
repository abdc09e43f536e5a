/*
 * Holds three separate EmptyHolderB instances, created once when the class loads and shared
 * through static fields.
 */
package app.ui;

public abstract class SharedPools implements Cloneable {

    public static final EmptyHolderB sharedPoolA;
    public static final EmptyHolderB sharedPoolB;
    public static final EmptyHolderB sharedPoolC;

    static {

        sharedPoolA = new EmptyHolderB();
        sharedPoolB = new EmptyHolderB();
        sharedPoolC = new EmptyHolderB();

    }

}
