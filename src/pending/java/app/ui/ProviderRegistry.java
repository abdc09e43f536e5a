package app.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

public final class ProviderRegistry implements LoaderConfig {
   /**
    * Synchronized list because resolve streams over it while reloadProviders may rewrite it; index
    * 0 is searched first.
    */
   public final List<AssetFile> providers = Collections.synchronizedList(new ArrayList<>());

   public final void reloadProviders() {
      // Clearing first keeps repeated reloads from stacking duplicate providers.
      this.providers.clear();
      AssetFile internalFile = new AssetFile("", FileLocation.Internal);
      // Internal assets go in first, so any later add at index 0 ranks above them.
      this.providers.add(0, internalFile);
      PlatformType platform;
      // Mobile platforms search local storage before the internal assets.
      if ((platform = ArchInfo.family) == PlatformType.Android || platform == PlatformType.IOS) {
         AssetFile localFile = new AssetFile("", FileLocation.Local);
         this.providers.add(0, localFile);
      }
   }

   @Override
   public final MultiFileHandle resolve(String path) {
      // With no providers loaded there is nothing to open, so resolving is refused.
      if (this.providers.isEmpty()) {
         throw new IllegalArgumentException();
      } else {
         // One handle per provider, kept in provider order, so local storage on mobile comes
         // before internal.
         return new MultiFileHandle(path, this.providers.stream().map((provider) -> {
            return provider.open(path);
         }).collect(Collectors.toList()));
      }
   }
}
