/*
 * Defines per-bounce width and height tables. One constructor only checks that two given arrays
 * have the same length. The other fills preset tables for two to five bounces.
 */
package app.ui;

public class BounceCurve extends BaseBreakEngine
{
    public BounceCurve(float abscissas[], float ordinates[])
    {
        // Equal length is the only precondition, and a mismatch throws before anything else runs.
        if (abscissas.length != ordinates.length)
        {
            throw new IllegalArgumentException("Must be the same number of widths and heights.");
        }
        else
        {
            return;
        }
    }

    public BounceCurve(int bounces)
    {
        // Only counts from 2 to 5 have preset tables, so for example 1 or 6 throws with the count
        // in the message.
        if (bounces < 2 || bounces > 5)
        {
            throw new IllegalArgumentException(Strings.concat("bounces cannot be < 2 or > 5: ", Integer.toString(bounces)).toString());
        }
        float width[] = new float[bounces];
        float height[] = new float[bounces];
        // The first bounce always has height 1.0 and later heights shrink, for example 1.0, 0.33,
        // 0.1 for three bounces.
        height[0] = 1.0F;
        switch (bounces)
        {
        case 2:
            width[0] = 0.6F;
            width[1] = 0.4F;
            height[1] = 0.33F;
            break;

        case 3:
            width[0] = 0.4F;
            width[1] = 0.4F;
            width[2] = 0.2F;
            height[1] = 0.33F;
            height[2] = 0.1F;
            break;

        case 4:
            width[0] = 0.34F;
            width[1] = 0.34F;
            width[2] = 0.2F;
            width[3] = 0.15F;
            height[1] = 0.26F;
            height[2] = 0.11F;
            height[3] = 0.03F;
            break;

        case 5:
            width[0] = 0.3F;
            width[1] = 0.3F;
            width[2] = 0.2F;
            width[3] = 0.1F;
            width[4] = 0.1F;
            height[1] = 0.45F;
            height[2] = 0.3F;
            height[3] = 0.15F;
            height[4] = 0.06F;
            break;
        }
        // The first width is doubled after the switch, so for three bounces the widths become 0.8,
        // 0.4, 0.2.
        width[0] = width[0] * 2.0F;
    }
}
