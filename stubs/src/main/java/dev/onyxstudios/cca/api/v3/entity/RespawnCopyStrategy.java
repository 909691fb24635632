// Stand-in for Cardinal Components API (the host's component library): only what the mod calls.
package dev.onyxstudios.cca.api.v3.entity;

import dev.onyxstudios.cca.api.v3.component.Component;

public interface RespawnCopyStrategy<C extends Component> {
    RespawnCopyStrategy<Component> ALWAYS_COPY = new RespawnCopyStrategy<>() {
    };
    RespawnCopyStrategy<Component> NEVER_COPY = new RespawnCopyStrategy<>() {
    };
}
