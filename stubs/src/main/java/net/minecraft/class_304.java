// Stand-in for the game's key binding (the game comes only from its maker).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    /** Every binding that the keyboard reaches. */
    public static final List<class_304> BOUND = new ArrayList<>();
    public final int code;
    private boolean pressed;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.code = code;
    }

    /** True once for each press, which it uses up. */
    public boolean method_1436() {
        if (timesPressed == 0)
            return false;
        timesPressed--;
        return true;
    }

    /** True while the key is held. */
    public boolean method_1434() {
        return pressed;
    }

    /** The key goes down or up for every binding on it. */
    public static void setKey(int code, boolean down) {
        for (class_304 binding : BOUND) {
            if (binding.code == code) {
                if (down)
                    binding.timesPressed++;
                binding.pressed = down;
            }
        }
    }
}
