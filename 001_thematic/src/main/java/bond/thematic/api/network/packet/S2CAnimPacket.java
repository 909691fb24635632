package bond.thematic.api.network.packet;

/**
 * Server to client: play (or, with removal, stop) a named animation on a player. time is the
 * start point in seconds, fadeInTime and fadeOutTime are ticks; the layer goes in at priority.
 * firstPersonAnimation, when set, is played instead while the player sees themself in first person.
 */
public record S2CAnimPacket(String playerUUID, String animation, String firstPersonAnimation, boolean removal,
                            int priority, float time, float speed, boolean mirrored, int fadeInTime, int fadeOutTime) {
    public static final int DEFAULT_PRIORITY = 1000;

    public String getAnimationForPerspective(boolean firstPerson) {
        return firstPerson && firstPersonAnimation != null ? firstPersonAnimation : animation;
    }

    /** Builds a packet that plays an animation from its start, at speed 1, at the default priority. */
    public static class Builder {
        private final String playerUUID;
        private final String animation;
        private float time;
        private float speed = 1;

        public Builder(String playerUUID, String animation) {
            this.playerUUID = playerUUID;
            this.animation = animation;
        }

        public Builder time(float seconds) {
            this.time = seconds;
            return this;
        }

        public Builder speed(float speed) {
            this.speed = speed;
            return this;
        }

        public S2CAnimPacket build() {
            return new S2CAnimPacket(playerUUID, animation, null, false, DEFAULT_PRIORITY, time, speed, false, 0, 0);
        }
    }
}
