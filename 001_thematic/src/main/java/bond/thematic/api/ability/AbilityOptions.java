// Placeholder until the suits-and-abilities branch lands: only what the Sheets code reads.
package bond.thematic.api.ability;

public class AbilityOptions {
    public boolean ignoreStun() {
        return false;
    }
}
