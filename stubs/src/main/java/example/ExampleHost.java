// Example host, standing in for the game and its loader: loads the entrypoints that fabric.mod.json
// names and turns each line of standard input into a tick, a key or mouse event, or a frame.
package example;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_746;

import org.lwjgl.glfw.GLFW;

public class ExampleHost {
    private static JsonObject entrypoints;

    private static Object entrypoint(String name) throws Exception {
        // Makes and runs only the first class listed under the key, whereas the Fabric loader runs
        // every entrypoint that a mod lists under it.
        String className = entrypoints.getAsJsonArray(name).get(0).getAsString();
        return Class.forName(className).getDeclaredConstructor().newInstance();
    }

    private static int key(String name) {
        return name.equals("space") ? GLFW.GLFW_KEY_SPACE : name.equals("j") ? GLFW.GLFW_KEY_J : Integer.parseInt(name);
    }

    public static void main(String[] args) throws Exception {
        class_310 client = class_310.method_1551();
        client.field_1724 = new class_746();
        try (var in = new InputStreamReader(ExampleHost.class.getResourceAsStream("/fabric.mod.json"))) {
            entrypoints = JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        ((ClientModInitializer) entrypoint("client")).onInitializeClient();

        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        double lastX = 0, lastY = 0;
        String line;
        while ((line = input.readLine()) != null) {
            String[] w = line.trim().split("\\s+");
            int n = w.length;
            switch (w[0]) {
                case "tick" -> {
                    for (int i = n > 1 ? Integer.parseInt(w[1]) : 1; i > 0; i--)
                        client.tick();
                }
                case "press", "release" -> class_304.setKey(key(w[1]), w[0].equals("press"));
                case "hit" -> client.field_1724.field_6235 = 10;
                case "wait" -> Thread.sleep(Long.parseLong(w[1]));
                case "render" -> {
                    class_332 frame = client.render(n > 2 ? Integer.parseInt(w[1]) : 0, n > 2 ? Integer.parseInt(w[2]) : 0);
                    System.out.println("screen: " + (client.field_1755 == null ? "none" : client.field_1755.getClass().getSimpleName()));
                    for (class_332.Text t : frame.texts)
                        System.out.printf("  \"%s\" at %.0f,%.0f scale %.2f colour %08X%n", t.text(), t.x(), t.y(), t.scale(), t.color());
                }
                case "down", "drag", "up" -> {
                    double x = Double.parseDouble(w[1]), y = Double.parseDouble(w[2]);
                    if (client.field_1755 != null && w[0].equals("down"))
                        client.field_1755.method_25402(x, y, 0);
                    else if (client.field_1755 != null && w[0].equals("drag"))
                        client.field_1755.method_25403(x, y, 0, x - lastX, y - lastY);
                    else if (client.field_1755 != null)
                        client.field_1755.method_25406(x, y, 0);
                    lastX = x;
                    lastY = y;
                }
                case "esc" -> {
                    if (client.field_1755 != null)
                        client.field_1755.method_25419();
                }
                case "modmenu" -> client.method_1507(
                        ((ModMenuApi) entrypoint("modmenu")).getModConfigScreenFactory().create(client.field_1755));
                case "leave" -> client.field_1724 = null;
                case "join" -> client.field_1724 = new class_746();
                default -> System.out.println(
                        "events: tick [N], press KEY, release KEY, hit, wait MS, render [X Y], down X Y, drag X Y, up X Y, esc, modmenu, leave, join");
            }
        }
    }
}
