/*
 * Keeps an ordered list of file sources and turns a relative path into a MultiFileHandle over that
 * path under every source. reloadProviders must run before resolve, which rejects an empty list.
 * Both methods lock the list, so resolve never sees it midway through a rebuild.
 */
package app.ui;

import com.badlogic.gdx.Files.FileType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

public final class ProviderRegistry implements LoaderConfig {
   public final List<Source2> providers = Collections.synchronizedList(new ArrayList<>());

   public final void reloadProviders() {
      synchronized (this.providers) {
         // Clearing first keeps repeated reloads from piling up duplicate sources.
         this.providers.clear();
         Source2 internalFile = new Source2("", FileType.Internal);
         this.providers.add(0, internalFile);
         OsFamily platform;
         // Mobile platforms search local storage before the internal assets.
         if ((platform = ArchInfo.family) == OsFamily.Android || platform == OsFamily.IOS) {
            Source2 localFile = new Source2("", FileType.Local);
            this.providers.add(0, localFile);
         }
      }
   }

   @Override
   public final MultiFileHandle resolve(String path) {
      synchronized (this.providers) {
         if (this.providers.isEmpty()) {
            // Thrown when reloadProviders has not run yet.
            throw new IllegalArgumentException();
         } else {
            // Children follow the list order, so on Android and iOS the local candidate comes
            // before the internal one.
            return new MultiFileHandle(path, this.providers.stream().map((provider) -> {
               return provider.child(path);
            }).collect(Collectors.toList()));
         }
      }
   }
}
