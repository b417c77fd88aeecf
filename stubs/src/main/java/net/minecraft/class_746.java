// Stand-in for the game's client player (the game comes only from its maker).
package net.minecraft;

public class class_746 {
    /** Hurt time: 10 when hurt, down by one each tick. */
    public int field_6235;
}
