/*
 * Computes sun and moon positions for a moment given in epoch milliseconds, and searches for the
 * time at which a supplied angle reaches a target. computeSunLongitude and computeElongation fill
 * lazy caches for that moment, with Double.MIN_VALUE meaning not yet computed. computeElongation
 * calls computeSunLongitude first because it reads the cached sun anomaly. seekPhase moves
 * timeMillis step by step and clears every cache after each move, so later readings use the new
 * time.
 */
package app.ui;

public final class SunMoonCalculator {
    public long timeMillis;
    public transient double daysSinceEpoch = Double.MIN_VALUE;
    public transient double sunLongitude = Double.MIN_VALUE;
    public transient double sunAnomaly = Double.MIN_VALUE;
    public transient double moonLongitude = Double.MIN_VALUE;
    public transient DegreePair moonPosition = null;

    public SunMoonCalculator(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    /**
     * Reduces an angle into [0, 2π) by subtracting whole turns: -1 becomes about 5.283 and 7
     * becomes about 0.717.
     */
    public static final double wrapAngle(double angle) {
        return angle - Math.floor(angle / 6.283185307179586) * 6.283185307179586;
    }

    public final double computeSunLongitude() {
        if (this.sunLongitude != Double.MIN_VALUE) {
            return this.sunLongitude;
        } else {
            if (this.daysSinceEpoch == Double.MIN_VALUE) {
                // Julian day from epoch milliseconds
                this.daysSinceEpoch = (this.timeMillis - -210866760000000L) / 8.64E07;
            }

            double meanAnomaly = wrapAngle(wrapAngle((this.daysSinceEpoch - 2447891.5) * 0.017202791632524146) + 4.87650757829735 - 4.935239984568769);
            // The iteration starts from E = M and stops once the last correction is 1e-5 or
            // smaller.
            double eccentricAnomaly = meanAnomaly;
            double error;
            // Newton iteration for Kepler's equation
            do {
                eccentricAnomaly -= (error = eccentricAnomaly - Math.sin(eccentricAnomaly) * 0.016713 - meanAnomaly) / (1.0 - Math.cos(eccentricAnomaly) * 0.016713);
            } while (Math.abs(error) > 1.0E-5);

            double halfTan = Math.tan(eccentricAnomaly / 2.0);
            // Turns the eccentric anomaly into an angle with the half-angle tangent formula, adds
            // a fixed offset and wraps the sum.
            this.sunLongitude = wrapAngle(Math.atan(Math.sqrt(1.033994144130859) * halfTan) * 2.0 + 4.935239984568769);
            // The mean anomaly, not the corrected angle, is cached as sunAnomaly, and
            // computeElongation's sine terms read it.
            this.sunAnomaly = meanAnomaly;
            return this.sunLongitude;
        }
    }

    public final double computeElongation() {
        if (this.moonPosition == null) {
            double sunLon = this.computeSunLongitude();
            if (this.daysSinceEpoch == Double.MIN_VALUE) {
                this.daysSinceEpoch = (this.timeMillis - -210866760000000L) / 8.64E07;
            }

            double days = this.daysSinceEpoch - 2447891.5;
            double meanLongitude = wrapAngle(days * 0.22997150421858628 + 5.556284436750021);
            double meanAnomaly = wrapAngle(meanLongitude - days * 0.001944368345221015 - 0.6342598060246725);
            double evection = Math.sin((meanLongitude - sunLon) * 2.0 - meanAnomaly) * 0.022233749341155764;
            double annualCorrection = Math.sin(this.sunAnomaly) * 0.003242821750205464;
            double correctedAnomaly = evection - annualCorrection - Math.sin(this.sunAnomaly) * 0.00645771823237902 + meanAnomaly;
            double correctedLongitude = meanLongitude + evection + Math.sin(correctedAnomaly) * 0.10975677534091541 - annualCorrection
                    + Math.sin(correctedAnomaly * 2.0) * 0.0037350045992678655;
            double nodeLongitude = wrapAngle(5.559050068029439 - days * 0.0009242199067718253) - Math.sin(this.sunAnomaly) * 0.0027925268031909274;
            double orbitLongitude = Math.sin((correctedLongitude - sunLon) * 2.0) * 0.011489502465878671 + correctedLongitude - nodeLongitude;
            double sinOrbit = Math.sin(orbitLongitude);
            double cosOrbit = Math.cos(orbitLongitude);
            this.moonLongitude = Math.atan2(Math.cos(0.08980357792017056) * sinOrbit, cosOrbit) + nodeLongitude;
            double latitude = Math.asin(Math.sin(0.08980357792017056) * sinOrbit);
            double longitude = this.moonLongitude;
            if (this.daysSinceEpoch == Double.MIN_VALUE) {
                this.daysSinceEpoch = (this.timeMillis - -210866760000000L) / 8.64E07;
            }

            // Obliquity is a cubic in centuries past a reference day, scaled from degrees to
            // radians by the factor π/180.
            double centuries = (this.daysSinceEpoch - 2451545.0) / 36525.0;
            double obliquity = (centuries * 5.027777777777778E-7 * centuries * centuries
                    + (23.439292 - centuries * 0.013004166666666666 - centuries * 1.6666666666666665E-7 * centuries))
                    * 0.017453292519943295;
            double sinObliquity = Math.sin(obliquity);
            double cosObliquity = Math.cos(obliquity);
            double sinLongitude = Math.sin(longitude);
            double cosLongitude = Math.cos(longitude);
            double sinLatitude = Math.sin(latitude);
            double cosLatitude = Math.cos(latitude);
            double tanLatitude = Math.tan(latitude);
            // Applies the standard ecliptic-to-equatorial conversion to the moon's longitude and
            // latitude with that obliquity, passing both results in radians as computed.
            this.moonPosition = new DegreePair(Math.atan2(sinLongitude * cosObliquity - tanLatitude * sinObliquity, cosLongitude),
                    Math.asin(cosLatitude * sinObliquity * sinLongitude + sinLatitude * cosObliquity));
        }

        // Elongation is the moon's longitude minus the sun's, wrapped into [0, 2π), and it is
        // recomputed from the cached values on every call.
        return wrapAngle(this.moonLongitude - this.sunLongitude);
    }

    /**
     * Finds by secant-like iteration the time, forward or backward from timeMillis, at which
     * angleSource reaches targetAngle, and leaves timeMillis at that time.
     */
    public final long seekPhase(DoubleSupplier angleSource, double targetAngle, double periodDays, boolean forward) {
        long tolerance = 60000L;
        double lastAngle;
        double delta = wrapAngle(targetAngle - (lastAngle = angleSource.measure()));
        double wrapOffset;
        if (forward) {
            wrapOffset = 0.0;
        } else {
            wrapOffset = -6.283185307179586;
        }

        double periodMillis;
        // The first step is the wrapped gap as a fraction of a turn times the period. With a gap
        // of π/2 and a 10-day period, a forward search steps 0.25 × 864,000,000 = 216,000,000 ms,
        // and a backward one steps -0.75 of the period, or -648,000,000 ms.
        double step = (delta + wrapOffset) * (periodMillis = periodDays * 8.64E07) / 6.283185307179586;
        long startMillis;
        this.timeMillis = (startMillis = this.timeMillis) + (long) step;
        this.daysSinceEpoch = Double.MIN_VALUE;
        this.sunLongitude = Double.MIN_VALUE;
        this.sunAnomaly = Double.MIN_VALUE;
        this.moonLongitude = Double.MIN_VALUE;
        this.moonPosition = null;

        while (true) {
            double angle;
            double angleChange = (angle = angleSource.measure()) - lastAngle + 3.141592653589793;
            // The rate is milliseconds per radian over the last step, with the angle change
            // wrapped into [-π, π), so passing through 0 counts as a small change.
            double rate = Math.abs(step / (angleChange - Math.floor(angleChange / 6.283185307179586) * 6.283185307179586 - 3.141592653589793));
            double remaining = targetAngle - angle + 3.141592653589793;
            double nextStep;
            // The remaining gap is also wrapped into [-π, π), so the next step can be negative and
            // back up after an overshoot.
            if (Math.abs(nextStep = (remaining - Math.floor(remaining / 6.283185307179586) * 6.283185307179586 - 3.141592653589793) * rate)
                    > Math.abs(step)) {
                // diverging: restart from a fixed fraction of the period
                long fallback = (long) (periodMillis / 8.0);
                if (!forward) {
                    fallback = -fallback;
                }
                this.timeMillis = startMillis + fallback;
                this.daysSinceEpoch = Double.MIN_VALUE;
                this.sunLongitude = Double.MIN_VALUE;
                this.sunAnomaly = Double.MIN_VALUE;
                this.moonLongitude = Double.MIN_VALUE;
                this.moonPosition = null;
                return this.seekPhase(angleSource, targetAngle, periodDays, forward);
            }

            this.timeMillis += (long) nextStep;
            this.daysSinceEpoch = Double.MIN_VALUE;
            this.sunLongitude = Double.MIN_VALUE;
            this.sunAnomaly = Double.MIN_VALUE;
            this.moonLongitude = Double.MIN_VALUE;
            this.moonPosition = null;
            // Stops once the step just applied is one minute or less, and the returned time
            // includes that step.
            if (!(Math.abs(nextStep) > tolerance)) {
                return this.timeMillis;
            }

            lastAngle = angle;
            step = nextStep;
        }
    }
}
