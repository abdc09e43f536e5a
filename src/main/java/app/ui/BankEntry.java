package app.ui;

/** Stand-in: the DS data this reads isn't in the program. An entry of a SoundBank section. */
public class BankEntry {
}
