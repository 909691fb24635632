// Placeholder until the suits-and-abilities branch lands: only what the Sheets code reads.
package bond.thematic.api.ability;

public class ThematicAbility {
    public AbilityOptions options = new AbilityOptions();
    private final String abilityId;
    private final IAbilityLike.AbilityType type;

    public ThematicAbility(String abilityId, IAbilityLike.AbilityType type) {
        this.abilityId = abilityId;
        this.type = type;
    }

    public String getId() {
        return abilityId;
    }

    public IAbilityLike.AbilityType getType() {
        return type;
    }
}
