// Stand-in for the Fabric loader's environment annotation (the loader is not served by a registry here).
package net.fabricmc.api;

public @interface Environment {
    EnvType value();
}
