package com.seltarix.app.enums;

/**
 * Alignment of a card stack (view.Config.align); no value is set by the app yet.
 */
public enum Aligns {
}
