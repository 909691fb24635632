// Stand-in for Fabric Loader (the host's mod loader): only what the mod calls.
// Versions compare by their dot-separated numeric parts; a "-suffix" sorts before the plain release.
package net.fabricmc.loader.api;

public interface Version extends Comparable<Version> {
    String getFriendlyString();

    static Version parse(String string) throws VersionParsingException {
        if (string == null || string.isBlank()) {
            throw new VersionParsingException("Empty version string");
        }
        String[] dashed = string.split("\\+", 2)[0].split("-", 2);
        for (String part : dashed[0].split("\\.")) {
            // Non-numeric parts throw here, where Fabric Loader would return a plain string
            // version.
            if (!part.matches("\\d+")) {
                throw new VersionParsingException("Invalid version part '" + part + "' in " + string);
            }
        }
        return new Version() {
            @Override
            public String getFriendlyString() {
                return string;
            }

            @Override
            public int compareTo(Version other) {
                String[] o = other.getFriendlyString().split("\\+", 2)[0].split("-", 2);
                String[] mine = dashed[0].split("\\.");
                String[] theirs = o[0].split("\\.");
                for (int i = 0; i < Math.max(mine.length, theirs.length); i++) {
                    long a = i < mine.length ? Long.parseLong(mine[i]) : 0;
                    long b = i < theirs.length && theirs[i].matches("\\d+") ? Long.parseLong(theirs[i]) : 0;
                    if (a != b) return Long.compare(a, b);
                }
                if (dashed.length == 1) return o.length == 1 ? 0 : 1;
                // Suffixes compare as whole strings, so beta.10 sorts before beta.2, unlike
                // semantic versioning.
                return o.length == 1 ? -1 : dashed[1].compareTo(o[1]);
            }

            @Override
            public String toString() {
                return string;
            }
        };
    }
}
