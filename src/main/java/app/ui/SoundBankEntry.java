package app.ui;

/** Stand-in: the DS data this reads isn't in the program. A SoundBank entry that names a sound (SoundManager silences id 20041). */
public class SoundBankEntry extends BankEntry {
    public int id;
}
