/*
 * Walks a directory tree depth-first and adds every accepted non-directory entry to the given
 * list. The filter is applied by listFiles to directories as well, so a directory the filter
 * rejects is never entered.
 */
package app.ui;

import java.io.File;
import java.io.FileFilter;
import java.math.BigInteger;
import java.util.LinkedList;

public abstract class FileCollector {
    public static int instanceCount;

    // Size computations whose results are discarded
    static {
        BigInteger kib = BigInteger.valueOf(1024L);
        kib.multiply(kib.multiply(kib.multiply(kib.multiply(kib.multiply(kib)))));
        kib.multiply(BigInteger.valueOf(1024L).multiply(BigInteger.valueOf(1152921504606846976L)));
    }

    public static void collectFiles(LinkedList list, File dir, CompositeFileFilter filter) {
        File[] files = dir.listFiles((FileFilter) filter);
        // listFiles returns null when dir is not a directory or cannot be read, so such a path
        // adds nothing instead of throwing.
        if (files != null) {
            File[] entries = files;
            int count = files.length;

            for(int i = 0; i < count; ++i) {
                File file = entries[i];
                if (file.isDirectory()) {
                    collectFiles(list, file, filter);
                } else {
                    list.add(file);
                }
            }
        }

    }
}
