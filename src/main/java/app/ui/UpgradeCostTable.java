/*
 * Five fixed upgrade costs, rising from 416 to 10000, repeated last.
 */
package app.ui;

public abstract class UpgradeCostTable
{
    public static final int[] upgradeCosts;
    
    static {
        upgradeCosts = new int[] { 416, 1250, 5000, 10000, 10000 };
    }
}
