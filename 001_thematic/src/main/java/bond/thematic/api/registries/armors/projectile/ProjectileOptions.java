/*
 * Holds a projectile's tunable values as one immutable record. Its Builder starts from the values
 * a blank cell stands for, takes cooldown and duration as doubles, and rounds both to whole ticks
 * only when build is called.
 */
package bond.thematic.api.registries.armors.projectile;

/**
 * A projectile's tunable values as a defaults row holds them (projectile_id, type, damage,
 * cooldown, radius, duration, amplifier, disabled). A builder left alone gives the values a blank
 * cell stands for.
 */
public record ProjectileOptions(double damage, int cooldown, double radius, int duration, int amplifier,
                                boolean disabled, String type) {

    public static class Builder {
        private double damage = 0.0;
        /**
         * Cooldown and duration are kept as doubles so a parsed cell can be passed straight in.
         * For example, 59.6 becomes 60 and 99.4 becomes 99 in build.
         */
        private double cooldown = 100.0;
        private double radius = 1.0;
        private double duration = 60.0;
        private int amplifier = 1;
        private boolean disabled = false;
        private String type = "";

        public Builder damage(double damage) {
            this.damage = damage;
            return this;
        }

        public Builder cooldown(double cooldown) {
            this.cooldown = cooldown;
            return this;
        }

        public Builder radius(double radius) {
            this.radius = radius;
            return this;
        }

        public Builder duration(double duration) {
            this.duration = duration;
            return this;
        }

        public Builder amplifier(int amplifier) {
            this.amplifier = amplifier;
            return this;
        }

        public Builder disabled(boolean disabled) {
            this.disabled = disabled;
            return this;
        }

        public Builder type(String type) {
            // A null type is stored as the empty string, so a built record never holds a null
            // type.
            this.type = type == null ? "" : type;
            return this;
        }

        public ProjectileOptions build() {
            // Math.round rounds halves up, so a cooldown of 2.5 gives 3.
            return new ProjectileOptions(damage, (int) Math.round(cooldown), radius, (int) Math.round(duration),
                    amplifier, disabled, type);
        }
    }
}
