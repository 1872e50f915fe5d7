/*
 * Contract for moving to the following screen, which SuperActivity calls after its interstitial
 * step.
 */
package com.cylanex.somacall.interfaces;

public interface INextActivity {

    public void nextScreen();
}
