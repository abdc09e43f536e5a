package app.ui;

/**
 * An item's use mode (Item.useMode; Item and ItemRegistry2 name it ItemGroup, which is
 * BattlePanel's stack of entries). The code gives the names only; they are taken in first-use order.
 */
public enum ItemUseMode {
    DEFAULT, AG, EL, OTHER
}
