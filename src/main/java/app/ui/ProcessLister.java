/*
 * Collects the command names of all live processes as CacheKey entries holding the lower-cased
 * file name and the full command. On Windows the set then goes through ClassSetRegistry's
 * unregister and register steps.
 */
package app.ui;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public abstract class ProcessLister {
  public static HashSet listRunningProcesses() {
    final HashSet processes = new HashSet();
    ProcessHandle.allProcesses().filter(ProcessHandle::isAlive).forEach((p) -> {
      try {
        // A process whose info throws is skipped, and one with no command adds nothing.
        p.info().command().ifPresent((cmd) -> addProcessName(processes, cmd));
      } catch (Exception ignored) {}
    });
    if (ArchInfo.family == OsFamily.Windows ) {
      ClassSetRegistry.unregisterTypes(processes);
      ClassSetRegistry.registerTypes(processes);
    }
    return processes;
  }

  public static void addProcessName(Set set, String name) {
    // Keep only the file name after the last '/' or '\'.
    String fileName = name;
    if (fileName.indexOf('/') >= 0) fileName = fileName.substring(fileName.lastIndexOf('/')+1);
    if (fileName.indexOf('\\') >= 0) fileName = fileName.substring(fileName.lastIndexOf('\\')+1);
    // For example, "/usr/bin/Foo" is stored as "foo", with the full command kept alongside.
    set.add(new CacheKey(Phase3.ZERO, fileName.toLowerCase(Locale.ENGLISH), name));
  }

}
