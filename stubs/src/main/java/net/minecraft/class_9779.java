// Stand-in for the game's render tick counter (the game comes only from its maker).
package net.minecraft;

public class class_9779 {
}
