// Stand-in for the Fabric loader's client entrypoint type (the loader is not served by a registry here).
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
