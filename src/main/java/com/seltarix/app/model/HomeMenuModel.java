/*
 * Holds a name, a key and an int image in private fields with no accessors or constructor.
 */
package com.seltarix.app.model;

public class HomeMenuModel {
    private String name;
    private String key;
    private int image;
}
