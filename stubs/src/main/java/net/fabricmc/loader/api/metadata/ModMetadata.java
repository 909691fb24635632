// Stand-in for Fabric Loader (the host's mod loader): only what the mod calls.
package net.fabricmc.loader.api.metadata;

import net.fabricmc.loader.api.Version;

public interface ModMetadata {
    String getId();

    String getName();

    Version getVersion();
}
