package bond.thematic.api.registries.armors;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of suits named by the suits' "collection". A disabled collection is still listed, so
 * it can be enabled again, but its suits are not loaded.
 */
public class Collection {
    private final String id;
    private final List<String> suits = new ArrayList<>();

    public Collection(String id) {
        this.id = id;
    }

    public String getID() {
        return id;
    }

    /** The ids of the suits the packs hold for it, loaded or not. */
    public List<String> getSuits() {
        return suits;
    }
}
