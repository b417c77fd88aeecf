// Stand-in for the Fabric loader's environment type (the loader is not served by a registry here).
package net.fabricmc.api;

public enum EnvType {
    CLIENT
}
