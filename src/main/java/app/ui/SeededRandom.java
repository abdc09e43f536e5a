/*
 * Holds a 48-bit seed, scrambled on set; the class generates no numbers itself.
 */
package app.ui;

public final class SeededRandom
{
  public long seed;
  
  public SeededRandom(long initialSeed)
  {
    setSeed(initialSeed);
  }
  
  public final void setSeed(long newSeed)
  {
    // Same scrambling as java.util.Random.setSeed.
    this.seed = ((newSeed ^ 0x5DEECE66DL) & 0xFFFFFFFFFFFFL);
  }
}
