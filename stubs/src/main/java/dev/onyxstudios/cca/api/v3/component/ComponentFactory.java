// Stand-in for Cardinal Components API (the host's component library): only what the mod calls.
package dev.onyxstudios.cca.api.v3.component;

@FunctionalInterface
public interface ComponentFactory<T, C extends Component> {
    C createComponent(T t);
}
