/*
 * Applies four integer tokens to a LayoutState as its scroll position and size.
 */
package app.ui;

public final class IntFieldParser implements Applier
{

  public final String tokens[];

  public IntFieldParser(String parts[])
  {
    tokens = parts;
  }

  @Override
  public final void onEvent(Object list)
  {
    // Uses tokens 1 to 4 and skips token 0. Fewer than five tokens, or a non-numeric one, throws
    // partway through, after the earlier fields are already set.
    LayoutState layoutState = (LayoutState) list;
    layoutState.scrollX = Integer.parseInt(tokens[1]);
    layoutState.scrollY = Integer.parseInt(tokens[2]);
    layoutState.width = Integer.parseInt(tokens[3]);
    layoutState.height = Integer.parseInt(tokens[4]);
  }
}
