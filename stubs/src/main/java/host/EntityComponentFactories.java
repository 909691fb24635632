// Stand-in for the host's launcher: the component library's registry of entity components, which
// attaches each factory to its key.
package host;

import dev.onyxstudios.cca.api.v3.component.Component;
import dev.onyxstudios.cca.api.v3.component.ComponentFactory;
import dev.onyxstudios.cca.api.v3.component.ComponentKey;
import dev.onyxstudios.cca.api.v3.entity.EntityComponentFactoryRegistry;
import dev.onyxstudios.cca.api.v3.entity.RespawnCopyStrategy;
import net.minecraft.class_1297;
import net.minecraft.class_1657;

/**
 * Attaches each factory straight to its key; registerForPlayers ignores the respawn copy strategy,
 * which Cardinal Components honours.
 */
class EntityComponentFactories implements EntityComponentFactoryRegistry {
    @Override
    public <C extends Component, E extends class_1297> void registerFor(Class<E> target, ComponentKey<C> key, ComponentFactory<E, ? extends C> factory) {
        key.attach(target, factory::createComponent);
    }

    @Override
    public <C extends Component, P extends C> void registerForPlayers(ComponentKey<C> key, ComponentFactory<class_1657, P> factory, RespawnCopyStrategy<? super P> strategy) {
        key.attach(class_1657.class, factory::createComponent);
    }
}
