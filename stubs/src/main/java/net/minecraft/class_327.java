// Stand-in for the game's text renderer (the game comes only from its maker).
package net.minecraft;

public class class_327 {
    /** Every character is 6 pixels wide. */
    public int method_1727(String text) {
        return text.length() * 6;
    }
}
