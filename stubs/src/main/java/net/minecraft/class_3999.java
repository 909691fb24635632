// Stand-in for Minecraft (the host game): only what the mod calls. Particle texture sheet: how a
// group of particles is drawn.
package net.minecraft;

public interface class_3999 {
    /** Opaque particles on the particle atlas. */
    class_3999 field_17829 = new class_3999() {
        @Override
        public String toString() {
            return "PARTICLE_SHEET_OPAQUE";
        }
    };
}
