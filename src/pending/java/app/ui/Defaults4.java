package app.ui;

public class Defaults4 extends BaseConfig {
   public static final NumberFormatPanel settings = new NumberFormatPanel();
}
