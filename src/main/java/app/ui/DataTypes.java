/*
 * Returns "INTEGER" for code 1 and "DECIMAL" for code 2; any other code throws a
 * NullPointerException.
 */
package app.ui;

public abstract class DataTypes {
    public static String typeName(int n) {
        switch (n) {
            case 1: {
                return "INTEGER";
            }
            case 2: {
                return "DECIMAL";
            }
        }
        throw null;
    }

}
