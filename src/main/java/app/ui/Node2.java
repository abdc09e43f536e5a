package app.ui;

import com.ibm.icu.impl.UResource;

/**
 * One value of ICU's resource data while a Visitor walks it: a string, a table or an array. It is
 * icu4j's own value (com.ibm.icu.impl.UResource.Value), which Cursor and TokenList move in place
 * from item to item.
 */
public final class Node2 {
    /** Types as ICU numbers them: 0 string, 1 binary, 2 table, 3 alias, 7 int, 8 array, 14 int vector. */
    public final UResource.Value value;

    public Node2(UResource.Value value) {
        this.value = value;
    }

    public int getType() {
        return value.getType();
    }

    /** The string value; a value of another type throws. */
    public String readValue() {
        return value.getString();
    }

    /** The value of a table: its items are read through the cursor into this node. */
    public Cursor cursor() {
        return new Cursor(value.getTable());
    }

    /** The value of an array. */
    public TokenList getTokenList() {
        return new TokenList(value.getArray());
    }

    /** The string, or the strings of an array, as an array. */
    public String[] readStrings() {
        return value.getStringArrayOrStringAsArray();
    }

    /** The string for a string value, other types as ICU prints them. */
    @Override
    public String toString() {
        return value.toString();
    }
}
