package bond.thematic.mod.item.weapons;

/**
 * Marks an item that stuns whoever wears it, such as the bola.
 */
public interface StunItem {
}
