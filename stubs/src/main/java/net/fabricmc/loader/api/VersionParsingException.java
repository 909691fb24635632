// Stand-in for Fabric Loader (the host's mod loader): only what the mod calls.
package net.fabricmc.loader.api;

public class VersionParsingException extends Exception {
    public VersionParsingException(String message) {
        super(message);
    }
}
