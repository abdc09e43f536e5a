/*
 * Clamps the setting to 0–100 and stores the maximum viewport size in maxWidth and maxHeight,
 * multiplied by the tutorial scale when requested.
 */
package app.ui;

public abstract class ViewportScaler {

    public static int maxWidth = 0;
    public static int maxHeight = 0;

    public static void updateViewportSize(int viewportSetting, boolean tutorialScale) {
        if (viewportSetting < 0) viewportSetting = 0;
        else if (viewportSetting > 100) viewportSetting = 100;

        int screenWidth = ServiceRegistry.assetLoader.getWidth();
        int screenHeight = ServiceRegistry.assetLoader.getHeight();
        float tutorialFactor = tutorialScale ? GameGlobals.tutorialState.scale : 1F;

        // The factor runs from 0.3 to 0.7, e.g. setting 50 on a 1920-wide screen gives ceil(1920 *
        // 0.5) = 960; results are raised to at least 760 wide and 400 high.
        double viewportWidth = Math.max(Math.ceil(screenWidth * (viewportSetting * 0.4F / 100F + 0.3F)), 760.0);
        double viewportHeight = Math.max(Math.ceil(screenHeight * (viewportSetting * 0.4F / 100F + 0.3F)), 400.0);

        maxWidth = (int)(viewportWidth * (double)tutorialFactor);
        maxHeight = (int)(viewportHeight * (double)tutorialFactor);
    }
}
