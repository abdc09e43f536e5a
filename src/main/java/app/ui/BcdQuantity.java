package app.ui;

/** The DigitQuantity ShiftNumberRule builds. The code doesn't give the class: plainest form from that caller. */
public final class BcdQuantity extends DigitQuantity {
    public BcdQuantity() {
    }

    public BcdQuantity(double number) {
        super(number);
    }
}
