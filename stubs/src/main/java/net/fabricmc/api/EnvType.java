// Stand-in for Fabric Loader (the host's mod loader): only what the mod calls.
package net.fabricmc.api;

public enum EnvType {
    CLIENT, SERVER
}
