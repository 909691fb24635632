package bond.thematic.api.ability;

/**
 * What every ability answers: its id and how it is used.
 */
public interface IAbilityLike {
    String getId();

    AbilityType getType();

    /**
     * TOGGLE: a press switches it on, the next off. PRESS: a press uses it. HOLD: on while the key
     * is held. PASSIVE: works by itself while the suit is worn.
     */
    enum AbilityType {
        TOGGLE, PRESS, HOLD, PASSIVE
    }
}
