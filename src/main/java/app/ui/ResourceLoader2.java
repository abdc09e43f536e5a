/*
 * Asset loader for sounds. The async step creates the Sound from the file and stores it in
 * pending; the sync step hands it back and clears the field. For each file, loadAsync must
 * therefore run before loadSync.
 */
package app.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;

public final class ResourceLoader2 extends AsyncLoader {
   public Sound pending;

   public ResourceLoader2(LoaderConfig resolver) {
      super(resolver);
   }

   @Override
   public final Object loadSync(AssetKey manager, String fileName, RomSource file, CallbackHolder parameter) {
      EmptyPanel2 params = (EmptyPanel2)parameter;
      Sound result = this.pending;
      // Because pending is cleared, a second loadSync without a new loadAsync returns null.
      this.pending = null;
      return result;
   }

   @Override
   public final void loadAsync(AssetKey manager, String fileName, RomSource file, CallbackHolder parameter) {
      EmptyPanel2 params = (EmptyPanel2)parameter;
      this.pending = Gdx.audio.newSound(file);
   }

   @Override
   public final Bag getDependencies(String fileName, Source2 file, CallbackHolder parameter) {
      EmptyPanel2 params = (EmptyPanel2)parameter;
      // Sounds declare no dependencies.
      return null;
   }
}
