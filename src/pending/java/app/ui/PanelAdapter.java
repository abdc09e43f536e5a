package app.ui;

public final class PanelAdapter extends RenderEntity {
   public final Widget3 host;

   public PanelAdapter(PanelParent parent, Widget3 host) {
      super(parent);
      this.host = host;
   }

   /**
    * Grows the host by the given deltas on top of its stored base size.
    */
   @Override
   public final void onResize(int width, int height) {
      this.host.setSize(this.columns + width, this.baseHeight + height);
      this.host.setLayout(this.layer, this.extraHeight);
   }
}
