package bond.thematic.api.registries.data;

import dev.onyxstudios.cca.api.v3.component.sync.AutoSyncedComponent;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_2487;

/**
 * The ability state of one living entity: which abilities are on, which ability options
 * (toggles) are on, which passives the player switched off, and numbers abilities keep on it.
 * The server syncs it to the clients that see the entity.
 */
public class AbilityStateComponent implements AutoSyncedComponent {
    private final Set<String> active = ConcurrentHashMap.newKeySet();
    private final Set<String> toggles = ConcurrentHashMap.newKeySet();
    private final Set<String> switchedOff = ConcurrentHashMap.newKeySet();
    private final Map<String, Integer> integers = new ConcurrentHashMap<>();

    public boolean isActive(String abilityId) {
        return active.contains(abilityId);
    }

    /** True when this changed the state. */
    public boolean setActive(String abilityId, boolean on) {
        return on ? active.add(abilityId) : active.remove(abilityId);
    }

    public boolean isToggleEnabled(String abilityId, String toggleId) {
        return toggles.contains(abilityId + "/" + toggleId);
    }

    /** Flips the option and answers its new state. */
    public boolean flipToggle(String abilityId, String toggleId) {
        String key = abilityId + "/" + toggleId;
        return toggles.add(key) || !toggles.remove(key);
    }

    public boolean isSwitchedOff(String abilityId) {
        return switchedOff.contains(abilityId);
    }

    /** Switches a passive off, or back on; answers whether it is now off. */
    public boolean flipSwitchedOff(String abilityId) {
        return switchedOff.add(abilityId) || !switchedOff.remove(abilityId);
    }

    public int getInteger(String key) {
        return integers.getOrDefault(key, 0);
    }

    public void storeInteger(String key, int value) {
        integers.put(key, value);
    }

    @Override
    public void readFromNbt(class_2487 tag) {
        read(tag.method_10562("Active"), active);
        read(tag.method_10562("Toggles"), toggles);
        read(tag.method_10562("SwitchedOff"), switchedOff);
        class_2487 numbers = tag.method_10562("Integers");
        integers.clear();
        for (String key : numbers.method_10541()) integers.put(key, numbers.method_10550(key));
    }

    @Override
    public void writeToNbt(class_2487 tag) {
        tag.method_10566("Active", write(active));
        tag.method_10566("Toggles", write(toggles));
        tag.method_10566("SwitchedOff", write(switchedOff));
        class_2487 numbers = new class_2487();
        integers.forEach(numbers::method_10569);
        tag.method_10566("Integers", numbers);
    }

    private static void read(class_2487 tag, Set<String> into) {
        into.clear();
        for (String key : tag.method_10541()) {
            if (tag.method_10577(key)) into.add(key);
        }
    }

    private static class_2487 write(Set<String> keys) {
        class_2487 tag = new class_2487();
        keys.forEach(key -> tag.method_10556(key, true));
        return tag;
    }
}
