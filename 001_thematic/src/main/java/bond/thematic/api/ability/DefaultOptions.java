package bond.thematic.api.ability;

/**
 * An ability's tunable values as a defaults row holds them (ability_id, cooldown, duration, range,
 * damage, amplifier, disabled). -1 stands for a blank cell: the value is not set.
 */
public record DefaultOptions(int cooldown, int duration, double range, double damage, int amplifier, boolean disabled) {

    public static class Builder {
        private double cooldown = -1.0;
        private double duration = -1.0;
        private double range = -1.0;
        private double damage = -1.0;
        private double amplifier = -1.0;
        private boolean disabled = false;

        public Builder cooldown(double cooldown) {
            this.cooldown = cooldown;
            return this;
        }

        public Builder duration(double duration) {
            this.duration = duration;
            return this;
        }

        public Builder range(double range) {
            this.range = range;
            return this;
        }

        public Builder damage(double damage) {
            this.damage = damage;
            return this;
        }

        public Builder amplifier(double amplifier) {
            this.amplifier = amplifier;
            return this;
        }

        public Builder disabled(boolean disabled) {
            this.disabled = disabled;
            return this;
        }

        /**
         * Cooldown, duration and amplifier are whole numbers (ticks and levels), rounded to the
         * nearest.
         */
        public DefaultOptions build() {
            return new DefaultOptions((int) Math.round(cooldown), (int) Math.round(duration), range, damage,
                    (int) Math.round(amplifier), disabled);
        }
    }
}
