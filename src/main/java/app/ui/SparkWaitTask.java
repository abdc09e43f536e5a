/*
 * Polling action driven by repeated isFinished calls after prepare records startTime; start does
 * nothing. The unit is looked up in level.units by the column and row held in si and sl. played
 * marks that the effect has been fired and sparkAt records when. fin latches completion, and any
 * error thrown during a check also ends the task.
 */
package app.ui;

import java.util.HashSet;

/**
 * Waits until the unit in the given slot is ready, plays its fade-out effect
 * once and finishes 1200 ms later. Gives up after 2000 ms if the unit's
 * animation never becomes available.
 */
public class SparkWaitTask extends Action2
{
    public Battle level;
    public int si, sl;
    public BattleScreen2 hh;
    public boolean fin;
    public boolean played;
    public long sparkAt;

    public SparkWaitTask(Battle arena, int col, int row, BattleScreen2 runner)
    {
        this.level    = arena;
        this.si       = col;
        this.sl       = row;
        this.hh       = runner;
        this.fin      = false;
        this.played   = false;
        this.sparkAt  = 0L;
    }

    @Override
    public Kind3 getPhase() { return Kind3.POLLING; }

    @Override
    public void prepare() { this.startTime = System.currentTimeMillis(); }

    @Override
    public boolean isFinished()
    {
        // Once finished, the task stays finished, even if the unit in the slot changes later.
        if (this.fin) return true;
        try
        {
            if (!this.played)
            {
                Unit pet = this.level.units[this.si][this.sl];
                // An empty slot ends the task without playing anything.
                if (pet == null)
                {
                    this.fin = true;
                    return true;
                }
                AnimationCycle idleCycle = pet.animation;
                if (idleCycle == null || idleCycle.frames == null)
                {
                    long wait = System.currentTimeMillis() - this.startTime;
                    // Only a missing animation or frame list is waited on. Example: frames still
                    // null 2100 ms after prepare end the task.
                    if (wait > 2000L)
                    {
                        System.out.println("[bR8] timeout, GB1 never ready");
                        this.fin = true;
                        return true;
                    }
                    return false;
                }
                // If frames exist but the unit is not ready, the task ends at once without the
                // effect instead of waiting longer.
                if (!pet.isReady())
                {
                    this.fin = true;
                    return true;
                }
                // unit is ready: play the effect once
                FadeOutAction fx = new FadeOutAction(pet);
                fx.instant = true;
                fx.returnSelf1();
                // The unit is recorded in the screen's particleSeen set, which is created on first
                // use.
                if (this.hh.particleSeen == null) this.hh.particleSeen = new HashSet<>();
                this.hh.particleSeen.add(pet);
                this.played = true;
                this.sparkAt = System.currentTimeMillis();
                System.out.println("[bR8] O11 played (GB1 ready)");
                // Returning false here starts the 1200 ms countdown from sparkAt on later calls.
                return false;
            }
            long elapsed = System.currentTimeMillis() - this.sparkAt;
            if (elapsed > 1200L)
            {
                this.fin = true;
                return true;
            }
        }
        catch(Throwable t)
        {
            System.out.println(new StringBuffer().append("[bR8] err: ").append(t).toString());
            this.fin = true;
            return true;
        }
        return false;
    }

    @Override
    public void start()
    {
    }
}
