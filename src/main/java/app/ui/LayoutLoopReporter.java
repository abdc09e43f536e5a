/*
 * Logs a detected layout loop at severe level, one numbered line per widget.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Logger;

public class LayoutLoopReporter {
   public static final Logger LOG = Logger.getLogger(LayoutLoopReporter.class.getName());
   public static final ReporterThreadLocal POOL = new ReporterThreadLocal();

   public void reportLayoutLoop(int depth, ArrayList<Widget3> loop) {
      // A null loop logs nothing at all, not even the header line.
      if(loop != null) {
         LOG.severe("layout loop detected - printing");
         // Widgets are numbered from 1 in list order, for example "1: …", "2: …".
         int number = 1;
         Iterator iterator = loop.iterator();

         while(iterator.hasNext()) {
            Widget3 widget = (Widget3)iterator.next();
            LOG.severe(number + ": " + widget);
            ++number;
         }
      }

   }
}
