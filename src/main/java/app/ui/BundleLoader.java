/*
 * Resolves a localized bundle for one base name, language and variant, loading its parent first
 * through Bundle.load and then building the bundle itself. It first tries to instantiate a
 * ResourceBundle class named bundleName from the given class loader. Only when that class is
 * missing does it read a .properties resource of the same name. Whatever it finds gets the parent
 * attached, the language and base name stamped and initialize() called. If nothing is found, it
 * may return the parent or null.
 */
package app.ui;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.security.AccessController;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

public final class BundleLoader extends BranchProvider {
   public final String baseName;
   public final String language;
   public final String variant;
   public final ClassLoader loader;
   public final boolean fallback;
   public final String bundleName;

   public BundleLoader(String baseName, String language, String variant, ClassLoader loader, boolean fallback, String bundleName) {
      this.baseName = baseName;
      this.language = language;
      this.variant = variant;
      this.loader = loader;
      this.fallback = fallback;
      this.bundleName = bundleName;
   }

   @Override
   public final Bundle getElseBranch() {
      Bundle parent = null;
      boolean rootParent = false;
      // 95 is the code of '_', so the parent name is the base name cut at its last underscore:
      // "a_b_c" gives parent "a_b", "a" gives the root name "" with rootParent set, and "" gives
      // no parent.
      int separator = this.baseName.lastIndexOf(95);
      if(separator != -1) {
         parent = Bundle.load(this.language, this.baseName.substring(0, separator), this.variant, this.loader, this.fallback);
      } else if(!this.baseName.isEmpty()) {
         parent = Bundle.load(this.language, "", this.variant, this.loader, this.fallback);
         rootParent = true;
      }

      Bundle result = null;
      boolean tryProperties = false;
      try {
         // A class that exists but is not a ResourceBundle, or cannot be instantiated, ends in the
         // generic catch below, which leaves result null and skips the properties attempt.
         ResourceBundle bundle = (ResourceBundle)this.loader.loadClass(this.bundleName).asSubclass(ResourceBundle.class).newInstance();
         result = new Bundle(bundle);
         if(parent != null) {
            Bundle.attachParent(result, parent);
         }

         result.language = this.language;
         result.baseName = this.baseName;
      } catch (ClassNotFoundException | NoClassDefFoundError e) {
         tryProperties = true;
      } catch (Exception e) {
         if(Bundle.debug) {
            System.out.println("failure");
            System.out.println(e);
         }
      }

      // Without a bundle class, fall back to a .properties resource of the same name.
      if(tryProperties) {
         try {
            // A class name "x.y.Msg" maps to the resource path "x/y/Msg.properties".
            String resourceName = this.bundleName.replace('.', '/') + ".properties";
            // The resource is opened through ResourceOpener inside a privileged block; a null
            // stream means no such resource, and result stays null.
            InputStream in = (InputStream)AccessController.doPrivileged(new ResourceOpener(this, resourceName));
            if(in != null) {
               BufferedInputStream stream = new BufferedInputStream(in);
               try {
                  result = new Bundle(new PropertyResourceBundle(stream));
                  if(parent != null) {
                     Bundle.attachParentProps(result, parent);
                  }

                  result.language = this.language;
                  result.baseName = this.baseName;
               } catch (Exception e) {
                  // an unreadable resource leaves the result as it was
               } finally {
                  try {
                     stream.close();
                  } catch (Exception e) {
                     ;
                  }
               }
            }

            // As a last resort for a non-fallback lookup of a plain name (non-empty, no
            // underscore) that is not a known base for the variant, Bundle.load is called again
            // with the variant passed as the base name.
            if(result == null && !this.fallback && !this.baseName.isEmpty() && this.baseName.indexOf(95) < 0 && !Bundle.isKnownBase(this.variant, this.baseName)) {
               result = Bundle.load(this.language, this.variant, this.variant, this.loader, this.fallback);
            }

            // The parent stands in for a missing bundle, except when the parent is the root and
            // fallback is set; a top-level name then yields null.
            if(result == null && (!rootParent || !this.fallback)) {
               result = parent;
            }
         } catch (Exception e) {
            if(Bundle.debug) {
               System.out.println("failure");
               System.out.println(e);
            }
         }
      }

      if(result != null) {
         // initialize runs on whatever is returned, including a parent that stands in for a
         // missing bundle.
         result.initialize();
      } else if(Bundle.debug) {
         System.out.println("Returning null for " + this.language + "_" + this.baseName);
      }

      return result;
   }
}
