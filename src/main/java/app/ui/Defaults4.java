package app.ui;

public class Defaults4 extends CallbackHolder {
   public static final NumberFormatPanel settings = new NumberFormatPanel();
}
