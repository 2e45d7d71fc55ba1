/*
 * Public fields with defaults: space 60, maxStackCount 3, initialStackCount 0, parallex 1; the two
 * scales and align start unset.
 */
package com.seltarix.app.view;

import com.seltarix.app.enums.Aligns;

public class Config {
    public int space = 60;
    public int maxStackCount = 3;
    public int initialStackCount = 0;
    public float secondaryScale;
    public float scaleRatio;
    public float parallex = 1f;
    public Aligns align;
}
