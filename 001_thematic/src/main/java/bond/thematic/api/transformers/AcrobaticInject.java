/*
 * Interface whose one field is implicitly public static final, fixed at zero.
 */
package bond.thematic.api.transformers;

public interface AcrobaticInject {
    int ticksWallClinged = 0;
}
