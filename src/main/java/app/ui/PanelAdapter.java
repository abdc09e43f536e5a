package app.ui;

public final class PanelAdapter extends RenderEntity {
   public final Widget3 host;

   public PanelAdapter(StyleHolder parent, Widget3 host) {
      super(parent);
      this.host = host;
   }

   /**
    * Places the host at the entry's position plus the given offsets, at the entry's size.
    */
   @Override
   public final void setSize(int width, int height) {
      this.host.setPosition(this.columns + width, this.baseHeight + height);
      this.host.setSize(this.layer, this.extraHeight);
   }
}
