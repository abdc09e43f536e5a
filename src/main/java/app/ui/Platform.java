/*
 * Defines a fixed set of platform constants, builds a lookup keyed by their byte code, and works
 * out the current platform once, when the class loads. The static block runs after the constants,
 * byCode and ALL have been set up, so its loop sees every entry. The isLegacyPlatform method sends
 * current.index through PlatformSwitch.indexMap and applies per-case checks on OS name, OS version
 * or architecture. Tasks hands runnables on to ServiceRegistry.platformInfo.post.
 */
package app.ui;

import java.util.Locale;

public final class Platform {
   public static final Platform WINDOWS = new Platform(0, 0, "WINDOWS", true);
   public static final Platform LINUX = new Platform(1, 1, "LINUX", true);
   public static final Platform MAC = new Platform(2, 2, "MAC", true);
   public static final Platform IOS = new Platform(3, 3, "IOS", true);
   public static final Platform ANDROID = new Platform(4, 4, "ANDROID", true);
   /**
    * Code -1 is stored as byte -1; this is the only constant marked unknown.
    */
   public static final Platform UNKNOWN = new Platform(5, -1, "UNKNOWN", false);
   public static Platform current;
   public static final IntMap byCode = new IntMap();
   public static final Platform[] ALL = new Platform[] {WINDOWS, LINUX, MAC, IOS, ANDROID, UNKNOWN};
   public final int index;
   public final byte code;
   public final String name;
   public final boolean known;

   public Platform(int index, int code, String name, boolean known) {
      this.index = index;
      this.code = (byte)code;
      this.name = name;
      this.known = known;
   }

   public static Platform getCurrent() {
      return current;
   }

   public static boolean isLegacyPlatform() {
      // The cases come from the indexMap value, not from current.index directly.
      switch(PlatformSwitch.indexMap[current.index]) {
      case 1:
         String osName;
         String checkedName = osName = System.getProperty("os.name", "");
         String osVersion = System.getProperty("os.version", "");
         // True for an os.name containing "vista" in any case, os.version "6.0", the name "Windows
         // XP", version "5.1", or a 32-bit x86 architecture.
         return StringUtil.containsIgnoreCase(checkedName, "vista") || "6.0".equals(osVersion) || "Windows XP".equalsIgnoreCase(osName) || "5.1".equals(osVersion) || ArchInfo.arch == Arch.x86 && ArchInfo.bitness == Bitness._32;
      case 2:
         // "11.7" gives major 11 and true; "13.0" gives false; a one-part version such as "14"
         // skips the parse and gives false.
         String[] versionParts = System.getProperty("os.version", "").split("\\.");
         if (versionParts.length >= 2) {
            try {
               int major = Integer.parseInt(versionParts[0]);
               // The minor part is parsed only to check that it is numeric; "11.x" throws and
               // returns false.
               Integer.parseInt(versionParts[1]);
               if (major < 12) {
                  return true;
               }
            } catch (NumberFormatException e) {
               return false;
            }
         }

         return false;
      case 3:
         return ArchInfo.arch == Arch.ARM && ArchInfo.bitness == Bitness._32;
      default:
         return false;
      }
   }

   public final String getName() {
      return this.name;
   }

   public final boolean isKnown() {
      return this.known;
   }

   static {
      OsFamily windows = OsFamily.Windows;
      // The entries are keyed by their byte code, so UNKNOWN sits under -1.
      for (Platform platform : ALL) {
         byCode.put(platform.code, platform);
      }

      // The iOS and Android tests come first, so they take priority over the os.name substring
      // tests below.
      if (System.getProperty("os.name").equals("iOS")) {
         current = IOS;
      } else if (System.getProperty("java.runtime.name", "").contains("Android Runtime")) {
         current = ANDROID;
      } else {
         String osName;
         // Lowercasing with Locale.ENGLISH keeps the matching independent of the default locale.
         if ((osName = System.getProperty("os.name").toLowerCase(Locale.ENGLISH)).contains("win")) {
            current = WINDOWS;
         } else if (osName.contains("nix") || osName.contains("nux")) {
            current = LINUX;
         } else if (osName.contains("mac")) {
            current = MAC;
         } else {
            current = UNKNOWN;
         }
      }
   }

   /** GameWidget's name for running a step on the UI thread after this one (ServiceRegistry.platformInfo.post). */
   public static final Tasks tasks = new Tasks();

   public static final class Tasks {
      public void runLater(Runnable step) {
         ServiceRegistry.platformInfo.post(step);
      }
   }
}
