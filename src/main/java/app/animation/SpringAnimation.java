/*
 * Moves a damped spring toward mFinalPosition using the closed-form solution of the spring
 * equation. It picks the over-damped, critically damped or under-damped formula from
 * mDampingRatio. The first computeState call checks that a final position was set and derives the
 * damping frequencies once. Each call after that maps the current position, velocity and a step in
 * milliseconds to the new state. That state is written into one shared MotionState, which the call
 * returns.
 */
package app.animation;

import app.motion.MotionState;

public final class SpringAnimation {
    // Spring constants: natural frequency for a stiffness of 1500.
    public double mNaturalFreq = Math.sqrt(1500.0);

    public double mDampedFreq;
    public double mGammaPlus;
    public double mGammaMinus;

    public boolean mInitialized = false;

    // Internal state to hold a value/velocity pair.
    public final MotionState mDistAndVel = new MotionState(0);

    /**
     * Double.MAX_VALUE marks the final position as unset; the no-argument constructor leaves it
     * that way, and computeState throws IllegalStateException while it stays unset.
     */
    public double mFinalPosition = Double.MAX_VALUE;
    /**
     * Above 1 over-damps, exactly 1 is critical, and 0 up to 1 under-damps. The gamma values and
     * damped frequency come from this ratio only on the first computeState call, so set it before
     * that call.
     */
    public double mDampingRatio = 0.5;
    public double mVelocityThreshold;
    public double mPositionThreshold;

    /**
     * Constructs a SpringAnimation without a final position.
     */
    public SpringAnimation() {
    }

    /**
     * Constructs a SpringAnimation.
     *
     * @param finalPosition Final position of this animation.
     */
    public SpringAnimation(float finalPosition) {
        mFinalPosition = finalPosition;
    }

    public final MotionState computeState(double currentPos, double currentVel, long deltaT) {
        if (!mInitialized) {
            if (mFinalPosition == Double.MAX_VALUE) {
                throw new IllegalStateException("Error: Final position of the spring must be set"
                        + " before the animation starts");
            }
            if (mDampingRatio > 1) {
                // Over damping
                mGammaPlus = -mDampingRatio * mNaturalFreq + mNaturalFreq
                        * Math.sqrt(mDampingRatio * mDampingRatio - 1);
                mGammaMinus = -mDampingRatio * mNaturalFreq - mNaturalFreq
                        * Math.sqrt(mDampingRatio * mDampingRatio - 1);
            } else if (mDampingRatio >= 0 && mDampingRatio < 1) {
                // Under damping
                mDampedFreq = mNaturalFreq * Math.sqrt(1 - mDampingRatio * mDampingRatio);
            }
            mInitialized = true;
        }
        // Unit: ms -> sec
        double deltaT1 = deltaT / 1000.0;

        // Distance change is change from final value.
        double distanceChange = currentPos - mFinalPosition;

        double valueChange;
        double velocityChange;
        if (mDampingRatio > 1) {
            // Over-damping
            double coeffA =
                    distanceChange - (mGammaMinus * distanceChange - currentVel) / (mGammaMinus
                            - mGammaPlus);
            // coeffA and coeffB solve coeffA + coeffB = distanceChange and gammaMinus*coeffA +
            // gammaPlus*coeffB = currentVel, so a zero deltaT returns the input state unchanged.
            double coeffB = (mGammaMinus * distanceChange - currentVel) / (mGammaMinus - mGammaPlus);
            valueChange =
                    coeffA * Math.pow(Math.E, mGammaMinus * deltaT1) + coeffB * Math.pow(Math.E,
                            mGammaPlus * deltaT1);
            velocityChange =
                    mGammaMinus * coeffA * Math.pow(Math.E, mGammaMinus * deltaT1) + mGammaPlus
                            * coeffB * Math.pow(Math.E, mGammaPlus * deltaT1);
        } else if (mDampingRatio == 1) {
            // Critical damping
            double coeffB = currentVel + mNaturalFreq * distanceChange;
            // Displacement is (x0 + (v0 + w*x0)*t)*e^(-w*t). Because the test is an exact == 1, a
            // ratio only close to 1 takes the over-damped or under-damped branch instead.
            valueChange =
                    (distanceChange + coeffB * deltaT1) * Math.pow(Math.E, -mNaturalFreq * deltaT1);
            velocityChange =
                    -mNaturalFreq * valueChange + coeffB * Math.pow(Math.E, -mNaturalFreq
                            * deltaT1);
        } else {
            // Under damping
            double dampedFreq = mDampedFreq;
            // This is the sine amplitude; it makes the velocity at t = 0 come out as -ratio*w*x0 +
            // ratio*w*x0 + currentVel = currentVel.
            double coeffA =
                    (mDampingRatio * mNaturalFreq * distanceChange + currentVel) * (1.0 / dampedFreq);
            valueChange =
                    Math.pow(Math.E, - mDampingRatio * mNaturalFreq * deltaT1) * ((distanceChange
                            * Math.cos(dampedFreq * deltaT1)) + (coeffA * Math.sin(dampedFreq
                            * deltaT1)));
            // This is the time derivative of the valueChange expression.
            velocityChange = -mNaturalFreq * valueChange * mDampingRatio
                    + Math.pow(Math.E, -mNaturalFreq * mDampingRatio
                    * deltaT1) * (-distanceChange * dampedFreq * Math.sin(dampedFreq * deltaT1)
                    + coeffA * dampedFreq * Math.cos(dampedFreq * deltaT1));
        }
        // Compute position/velocity from the change.
        double newPos = valueChange + mFinalPosition;
        double newVel = velocityChange;
        // Results are narrowed to float and stored in the same mDistAndVel on every call, so a
        // caller that keeps the returned object sees it overwritten by the next call.
        mDistAndVel.value = (float) newPos;
        mDistAndVel.velocity = (float) newVel;
        return mDistAndVel;
    }
}
