/*
 * Combines a list of file filters so that a file passes only when every one of them accepts it,
 * for both the File and the File-plus-name forms of accept. The list is copied once at
 * construction and read in order by both accept methods and by toString.
 */
package app.ui;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public final class CompositeFileFilter2
    extends AbstractFileFilter
implements Serializable
{
    public final ArrayList   filters;
    private static final long serialVersionUID = 7215974688563965257L;

    public CompositeFileFilter2(final ArrayList filters) {
        // Copies the caller's list, so later changes to it don't reach this filter; every element
        // must be a DualFileFilter, as both accept loops cast to it.
        this.filters = new ArrayList<>(filters);
    }

    @Override
    public final boolean accept(final File file) {
        // With no filters, every file is rejected rather than accepted.
        if(this.filters.isEmpty())
        {
            return false;
        }
        boolean b = true;
        final Iterator<DualFileFilter> iterator = filters.iterator();
        while(iterator.hasNext())
        {
            b =
               iterator.next().accept(file);
            // Stops at the first rejection: with filters [accepts, rejects, accepts], the third is
            // never called.
            if(!b)
            {
                return false;
            }
        }
        return b;
    }

    @Override
    public final boolean accept(final File file, final String name) {
        if(this.filters.isEmpty())
        {
            return false;
        }
        boolean b = true;
        for(final Iterator<DualFileFilter> iterator = filters.iterator(); iterator.hasNext(); ) {
            b =
              iterator.next().accept(file,name);
            if(!b)
            {
                return false;
            }
        }
        return b;
    }

    @Override
    public final String toString() {
        final StringBuilder sb;
        (sb = new StringBuilder()).append(CompositeFileFilter2.class.getSimpleName());
        sb.append("(");
        if(this.filters != null)
        {
            for(int i = 0;i < this.filters.size();++i)
            {
                if(i > 0)
                {
                    sb.append(",");
                }
                final Object value;
                sb.append((
                          (value =
                        this.filters.get(i)) == null)
                        ? "null"
                        : value.toString());
            }
        }
        sb.append(")");
        return sb.toString();
    }
}
