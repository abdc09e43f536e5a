/*
 * Draws random numbers from a caller-supplied Random, so a seeded generator repeats the same
 * sequence.
 */
package com.badlogic.gdx.graphics.g3d.particles;

import app.ui.MathUtil2;

import java.util.Random;

public class SeedRandom {
    public static int random(Random random,int maxInt){
        // The bound is maxInt+1 so maxInt itself can be returned, e.g. maxInt 3 gives 0 to 3;
        // maxInt must be at least 0.
        return random.nextInt(maxInt+1);
    }

    public static float random(Random random,float start, float end){
        return MathUtil2.lerp(end,start,random.nextFloat(),start);
    }

    public static float random(Random random,float range){
        return random.nextFloat() * range;
    }
}
