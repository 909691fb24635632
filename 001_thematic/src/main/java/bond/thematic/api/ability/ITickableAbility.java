package bond.thematic.api.ability;

/**
 * An ability that works by itself while the suit is worn, like a passive: the ability wheel treats
 * it as one.
 */
public interface ITickableAbility extends IAbilityLike {
}
