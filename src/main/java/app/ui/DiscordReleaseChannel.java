/*
 * Maps the integer release channel codes 1 to 4 to API endpoint paths or display names.
 */
package app.ui;

public abstract class DiscordReleaseChannel {
	
    public static String endpointFor(int channel) {
        switch (channel) {
          case 1: // CANARY
            return "//canary.discordapp.com/api";
          case 2: // PTB
            return "//ptb.discordapp.com/api";
          case 3: // STABLE
            return "//discordapp.com/api";
          case 4: // ANY
            // ANY has no endpoint of its own, so null is returned.
            return null;
        }
        // Throwing null raises a NullPointerException, so any code outside 1 to 4 fails with that
        // exception.
        throw null;
    }

    public static String channelName(int channel) {
        switch (channel) {
          case 1: // CANARY
            return "CANARY";
          case 2: // PTB
            return "PTB";
          case 3: // STABLE
            return "STABLE";
          case 4: // ANY
            return "ANY";
        }
        throw null;
    }
}
