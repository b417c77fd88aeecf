// Stand-in for the game's window (the game comes only from its maker): a real GLFW window on GLFW's
// null platform, so that cursor calls act on real handles with no display.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public class class_1041 {
    private final int width;
    private final int height;
    private final long handle;

    public class_1041(int width, int height) {
        this.width = width;
        this.height = height;
        GLFW.glfwInitHint(GLFW.GLFW_PLATFORM, GLFW.GLFW_PLATFORM_NULL);
        if (!GLFW.glfwInit())
            throw new IllegalStateException("GLFW did not start");
        GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
        handle = GLFW.glfwCreateWindow(width, height, "", 0, 0);
    }

    public int method_4486() {
        return width;
    }

    public int method_4502() {
        return height;
    }

    public long method_4490() {
        return handle;
    }
}
