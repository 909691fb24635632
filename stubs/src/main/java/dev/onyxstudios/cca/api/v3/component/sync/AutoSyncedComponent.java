// Stand-in for Cardinal Components API (the host's component library): only what the mod calls.
// A component ComponentKey.sync sends to the clients that see its provider (its NBT form).
package dev.onyxstudios.cca.api.v3.component.sync;

import dev.onyxstudios.cca.api.v3.component.Component;

public interface AutoSyncedComponent extends Component {
}
