/*
 * Loads the image set for one language code as a Runnable and logs any exception instead of
 * letting it escape run.
 */
package app.ui;

public final class LanguageImageLoader implements Runnable {
   public final String languageCode;

   public LanguageImageLoader(String languageCode) {
      this.languageCode = languageCode;
   }

   @Override
   public final void run() {
      try {
         Assets.get().loadImages(this.languageCode);
      } catch (Exception e) {
         Log.LOGGER.error("Error loading language images", e);
      }
   }
}
