package app.ui;

/**
 * Case numbers of ItemDefinition.matchesMask's switch over a Channel, indexed by its id. The code
 * doesn't give the table: the channels take cases 1 to 5 in declaration order (case 1 matches any
 * mask, cases 2 to 5 the flag words A to D), and TYPE5 keeps 0, the default (flag word E).
 */
public abstract class ChannelMapping {

    public static final int[] indices;

    static {
        indices = new int[Channel.VALUES.length];
        indices[Channel.TYPE0.id] = 1;
        indices[Channel.TYPE1.id] = 2;
        indices[Channel.TYPE2.id] = 3;
        indices[Channel.TYPE3.id] = 4;
        indices[Channel.TYPE4.id] = 5;
    }
}
