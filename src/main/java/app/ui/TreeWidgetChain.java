/*
 * A Widget3 with an empty label that attaches one TreeButtonWidget child, labelled treeButton, at
 * construction and reports its chain name as widgetchain.
 */
package app.ui;

public final class TreeWidgetChain extends Widget3 {

   public Widget3 chainParent;
   public final TreeButtonWidget treeButton;


   public TreeWidgetChain() {
      this.setLabel("");
      this.treeButton = new TreeButtonWidget();
      this.treeButton.setLabel("treeButton");
      this.attach(this.treeButton);
   }

   /** Widget3.addChild under the name the constructor calls it by. */
   public final void attach(Widget3 child) {
      this.addChild(child);
   }

   @Override
   public final String getChainName() {
      return "widgetchain";
   }

}
