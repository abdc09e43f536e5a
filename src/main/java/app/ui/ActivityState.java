/*
 * Maps activity state codes 1 through 7 to their fixed display names, from "NULL" to "UNKNOWN".
 */
package app.ui;

public abstract class ActivityState
{
    public static String stateName(int state)
    {
        switch (state)
        {
            case 1:
            {
                return "NULL";
            }

            case 2:
            {
                return "READY";
            }

            case 3:
            {
                return "ERROR";
            }

            case 4:
            {
                return "ACTIVITY_JOIN";
            }

            case 5:
            {
                return "ACTIVITY_SPECTATE";
            }

            case 6:
            {
                return "ACTIVITY_JOIN_REQUEST";
            }

            case 7:
            {
                return "UNKNOWN";
            }

            default:
            {
                // Any code outside 1–7 lands here, and throwing null raises a NullPointerException
                // instead of returning a name.
                throw null;
            }
        }
    }
}
