package app.ui;

import com.ibm.icu.text.MessagePattern;

/**
 * One part of a parsed message pattern, as PluralFormatter reads it. The code doesn't give the class: it
 * is icu4j's MessagePattern.Part, with its kind and an argument's type numbered from 1 (the code reads 7
 * as an argument's end, 12 as a selector, 2 as the message's end, 5 as a number placeholder, 6 as an
 * argument's start, and argument types 1 and 2 as none and simple).
 */
public final class PatternPart {
    public final MessagePattern.Part part;
    public final int kind;

    public PatternPart(MessagePattern.Part part) {
        this.part = part;
        this.kind = part.getType().ordinal() + 1;
    }

    public int getValue() {
        if (part.getType() == MessagePattern.Part.Type.ARG_START) {
            return part.getArgType().ordinal() + 1;
        }
        return part.getValue();
    }
}
