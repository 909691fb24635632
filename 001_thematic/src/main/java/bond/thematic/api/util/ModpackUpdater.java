/*
 * Installs or refreshes a packwiz-style modpack in a local directory from a remote pack.toml.
 * install fetches the pack file, follows its [index] table to the index file, and then hands each
 * [[files]] entry to processFile. processFile works out a download URL, a destination and an
 * expected hash for the entry, skips files that already match the hash, and downloads the rest.
 * Metafile entries are resolved through their own TOML, either from a direct download URL or from
 * CurseForge or Modrinth update data. All network calls share CLIENT and USER_AGENT, and progress
 * and errors go to the caller's status consumer.
 */
package bond.thematic.api.util;

import bond.thematic.mod.Thematic;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.moandjiezana.toml.Toml;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class ModpackUpdater {

    /**
     * Shared by every request in this class; it follows all redirects, and the 30-second limit
     * applies only to opening the connection, not to the whole transfer.
     */
    private static final HttpClient CLIENT = HttpClient.newBuilder()
            .followRedirects(HttpClient.Redirect.ALWAYS)
            .connectTimeout(Duration.ofSeconds(30))
            .build();

    /**
     * Browser-style agent string sent as the User-Agent header on each request.
     */
    private static final String USER_AGENT = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/91.0.4472.124 Safari/537.36";

    /**
     * Throws when either TOML cannot be fetched, when [index] is missing, or when any file entry
     * fails; an index without [[files]] only reports a status and returns normally.
     */
    public static void install(String packUrl, Path installDir, Consumer<String> statusConsumer) throws Exception {
        statusConsumer.accept("Fetching pack metadata...");
        Thematic.LOGGER.debug("Starting modpack update from: {}", packUrl);

        Toml packToml;
        try {
            packToml = parseTomlFromUrl(packUrl);
        } catch (Exception e) {
            Thematic.LOGGER.error("Failed to fetch pack.toml", e);
            statusConsumer.accept("Failed to fetch pack.toml: " + e.getMessage());
            throw e;
        }

        Toml indexRef = packToml.getTable("index");
        if (indexRef == null) {
            throw new IllegalStateException("Invalid pack.toml: missing [index] table");
        }

        String indexFile = indexRef.getString("file");
        // The index path is relative to the pack URL, so "index.toml" next to ".../pack/pack.toml"
        // becomes ".../pack/index.toml".
        String indexUrlStr = resolveUrl(packUrl, indexFile);

        statusConsumer.accept("Fetching file index...");
        Toml indexToml;
        try {
            indexToml = parseTomlFromUrl(indexUrlStr);
        } catch (Exception e) {
            Thematic.LOGGER.error("Failed to fetch index.toml", e);
            statusConsumer.accept("Failed to fetch index.toml: " + e.getMessage());
            throw e;
        }

        // Entries that give no hash-format of their own inherit this value, which falls back to
        // sha256.
        String globalHashFormat = indexToml.getString("hash-format", "sha256");
        List<Toml> files = indexToml.getTables("files");

        if (files == null) {
            statusConsumer.accept("No files found in index.");
            Thematic.LOGGER.warn("Index contained no 'files' tables.");
            return;
        }

        int count = 0;
        int total = files.size();
        List<String> failures = new ArrayList<>();

        // Each entry is tried even after an earlier one fails, so one bad file does not stop the
        // rest from updating; the error messages are gathered for the single exception thrown
        // below.
        for (Toml fileEntry : files) {
            // Counting starts at 1, so the third of ten entries is reported as "[3/10]".
            count++;
            try {
                processFile(fileEntry, packUrl, installDir, statusConsumer, count, total, globalHashFormat);
            } catch (Exception e) {
                Thematic.LOGGER.error("Failed to process file entry", e);
                failures.add(e.getMessage());
            }
        }
        // A file that could not be fetched or failed its hash fails the whole update.
        if (!failures.isEmpty()) {
            // Messages are joined with "; ", so two failures give one IOException reading "A; B".
            throw new IOException(String.join("; ", failures));
        }

        statusConsumer.accept("Packwiz update complete.");
        Thematic.LOGGER.debug("Packwiz update procedure finished.");
    }

    /**
     * Returns normally when the entry is skipped (server-side, outside installDir, no URL, or
     * already current) and throws when a fetch, download or hash check fails.
     */
    private static void processFile(Toml fileEntry, String packUrl, Path installDir, Consumer<String> statusConsumer, int count, int total, String defaultHashFormat) throws Exception {
        String originalFileStr = fileEntry.getString("file");
        boolean isMetafile = fileEntry.getBoolean("metafile", false);
        String side = fileEntry.getString("side", "both");

        // Only "server" is skipped, ignoring case; "client", "both" and any other value go on to
        // be installed.
        if (side.equalsIgnoreCase("server")) {
            Thematic.LOGGER.debug("Skipping server-side file: {}", originalFileStr);
            return;
        }

        String targetHash = null;
        String targetHashFormat = defaultHashFormat;
        String downloadUrl = null;
        Path destPath;
        String displayName;

        // A metafile is a small TOML describing the real file; the entry's own path names that
        // TOML, not the file to install.
        if (isMetafile) {
            String metaUrl = resolveUrl(packUrl, originalFileStr);
            Toml metaToml;
            try {
                metaToml = parseTomlFromUrl(metaUrl);
            } catch (Exception e) {
                Thematic.LOGGER.error("Failed to fetch metafile: {}", originalFileStr, e);
                statusConsumer.accept("Error fetching metadata for " + originalFileStr);
                throw e;
            }

            String filename = metaToml.getString("filename");
            // The file lands in the metafile's folder under its declared filename, so
            // "mods/foo.pw.toml" with filename "foo.jar" gives installDir/mods/foo.jar; a metafile
            // at the top level puts the file directly in installDir.
            Path metaPath = Paths.get(originalFileStr);
            Path parent = metaPath.getParent();
            if (parent == null) {
                destPath = installDir.resolve(filename);
            } else {
                destPath = installDir.resolve(parent).resolve(filename);
            }
            displayName = filename;

            // A [download] table supplies the URL first, along with the hash and its format.
            Toml downloadTable = metaToml.getTable("download");
            if (downloadTable != null) {
                downloadUrl = downloadTable.getString("url");
                targetHash = downloadTable.getString("hash");
                targetHashFormat = downloadTable.getString("hash-format", defaultHashFormat);
            }

            // Only without a direct URL is [update] used; CurseForge is chosen over Modrinth when
            // both tables are present.
            if (downloadUrl == null) {
                Toml updateTable = metaToml.getTable("update");
                if (updateTable != null) {
                    Toml cfTable = updateTable.getTable("curseforge");
                    Toml mrTable = updateTable.getTable("modrinth");

                    if (cfTable != null) {
                        try {
                            long fileId = cfTable.getLong("file-id");
                            downloadUrl = resolveCurseForgeUrl(fileId, filename);
                            if (targetHash == null && downloadTable != null) {
                                targetHash = downloadTable.getString("hash");
                            }
                        } catch (Exception e) {
                            Thematic.LOGGER.error("Failed to resolve CurseForge URL for {}", filename, e);
                        }
                    } else if (mrTable != null) {
                        try {
                            String versionId = mrTable.getString("version-id");
                            downloadUrl = resolveModrinthUrl(versionId, filename);
                            if (targetHash == null && downloadTable != null) {
                                targetHash = downloadTable.getString("hash");
                            }
                        } catch (Exception e) {
                            Thematic.LOGGER.error("Failed to resolve Modrinth URL for {}", filename, e);
                        }
                    }
                }
            }

        } else {
            // A plain entry is fetched from the pack's own host at its path relative to the pack
            // URL and written to the same relative path under installDir.
            targetHash = fileEntry.getString("hash");
            targetHashFormat = fileEntry.getString("hash-format", defaultHashFormat);
            downloadUrl = resolveUrl(packUrl, originalFileStr);
            destPath = installDir.resolve(originalFileStr);
            displayName = originalFileStr;
        }

        // This check runs before any download, so a path such as "../x" that normalizes outside
        // installDir is skipped with a warning.
        if (!isWithinDirectory(installDir, destPath)) {
            Thematic.LOGGER.warn("Destination for {} is outside the install directory. Skipping.", displayName);
            return;
        }

        if (downloadUrl == null) {
            Thematic.LOGGER.warn("No download URL for {}. Skipping.", displayName);
            return;
        }

        // Without an expected hash an existing file cannot be checked, so it is downloaded again
        // on every run.
        if (Files.exists(destPath) && targetHash != null) {
            try {
                String localHash = computeHash(destPath, targetHashFormat);
                if (localHash.equalsIgnoreCase(targetHash)) {
                    Thematic.LOGGER.debug("File up-to-date: {}", displayName);
                    return;
                }
            } catch (Exception e) {
                // A file that cannot be read or hashed is treated as out of date and downloaded
                // again.
                Thematic.LOGGER.warn("Failed to check hash for {}, assuming update needed.", displayName);
            }
        }

        statusConsumer.accept(String.format("[%d/%d] Updating %s...", count, total, displayName));
        Thematic.LOGGER.debug("Downloading {} from {}", displayName, downloadUrl);

        try {
            // The destination lies strictly inside installDir, so it always has a parent here.
            Files.createDirectories(destPath.getParent());
            downloadFile(downloadUrl, destPath);

            // The downloaded file is checked against the expected hash; on a mismatch it is
            // deleted so the next run cannot count it as current, and the error is thrown.
            if (targetHash != null) {
                String newHash = computeHash(destPath, targetHashFormat);
                if (!newHash.equalsIgnoreCase(targetHash)) {
                    Thematic.LOGGER.error("Hash mismatch for {}! Expected {}, got {}", displayName, targetHash, newHash);
                    statusConsumer.accept("Hash mismatch for " + displayName);
                    Files.deleteIfExists(destPath);
                    throw new IOException("Hash mismatch for " + displayName);
                }
            }
        } catch (Exception e) {
            Thematic.LOGGER.error("Failed to download/install {}", displayName, e);
            statusConsumer.accept("Failed to update " + displayName);
            // The status message is reported, then the exception is rethrown so install records it
            // as a failure.
            throw e;
        }
    }

    /**
     * Both paths are made absolute and normalized first, so ".." parts are resolved before the
     * prefix test.
     */
    private static boolean isWithinDirectory(Path baseDir, Path target) {
        Path normalizedBase = baseDir.toAbsolutePath().normalize();
        Path normalizedTarget = target.toAbsolutePath().normalize();
        // installDir itself does not count as inside, and startsWith compares whole path elements,
        // so "/game2/x" is not inside "/game".
        return !normalizedTarget.equals(normalizedBase) && normalizedTarget.startsWith(normalizedBase);
    }

    /**
     * Builds the CDN address by splitting the file id at the thousands: id 1234567 gives
     * /files/1234/567/<filename>, and id 1000005 gives /files/1000/5/<filename>, with no zero
     * padding.
     */
    private static String resolveCurseForgeUrl(long fileId, String filename) {
        long part1 = fileId / 1000;
        long part2 = fileId % 1000;
        String url = String.format("https://edge.forgecdn.net/files/%d/%d/%s", part1, part2, filename);
        // Only spaces are percent-encoded; other characters in filename are left as they are.
        return url.replace(" ", "%20");
    }

    /**
     * Asks the Modrinth v2 version endpoint for the version and picks a file URL from its "files"
     * array; throws on any status other than 200.
     */
    private static String resolveModrinthUrl(String versionId, String filename) throws IOException, InterruptedException {
        String apiUrl = "https://api.modrinth.com/v2/version/" + versionId;

        HttpRequest request = HttpRequest.newBuilder()
                .uri(URI.create(apiUrl))
                .header("User-Agent", USER_AGENT)
                .GET()
                .build();

        HttpResponse<String> response = CLIENT.send(request, HttpResponse.BodyHandlers.ofString());
        if (response.statusCode() != 200) {
            throw new IOException("Modrinth API returned " + response.statusCode());
        }

        JsonObject json = JsonParser.parseString(response.body()).getAsJsonObject();
        JsonArray files = json.getAsJsonArray("files");

        // A file whose name matches exactly is preferred over the others.
        for (int i = 0; i < files.size(); i++) {
            JsonObject fileObj = files.get(i).getAsJsonObject();
            String fName = fileObj.get("filename").getAsString();
            if (fName.equals(filename)) {
                return fileObj.get("url").getAsString();
            }
        }

        // With no match the first listed file is used, and an empty array gives null, which makes
        // the caller skip the entry.
        if (files.size() > 0) {
            return files.get(0).getAsJsonObject().get("url").getAsString();
        }

        return null;
    }

    /**
     * Fetches and parses a TOML document; only status 200 counts as success, and other codes throw
     * an IOException naming the URL.
     */
    private static Toml parseTomlFromUrl(String urlString) throws IOException, InterruptedException {
        HttpRequest request = HttpRequest.newBuilder()
                .uri(URI.create(urlString))
                .header("User-Agent", USER_AGENT)
                .header("Accept", "application/toml, text/plain, */*")
                .GET()
                .build();

        HttpResponse<InputStream> response = CLIENT.send(request, HttpResponse.BodyHandlers.ofInputStream());

        if (response.statusCode() != 200) {
            throw new IOException("Failed to download TOML: " + urlString + " (Status: " + response.statusCode() + ")");
        }

        // try-with-resources closes the response stream whether parsing succeeds or throws.
        try (InputStream in = response.body()) {
            return new Toml().read(in);
        }
    }

    /**
     * Resolves relative against baseUrl by standard URI rules, wrapping any failure in a
     * RuntimeException.
     */
    private static String resolveUrl(String baseUrl, String relative) {
        try {
            URI base = new URI(baseUrl);
            // Spaces are encoded first, so "mods/a b.toml" resolves to ".../mods/a%20b.toml";
            // other characters a URI cannot hold make resolution fail.
            String encodedRelative = relative.replace(" ", "%20");
            return base.resolve(encodedRelative).toString();
        } catch (Exception e) {
            throw new RuntimeException("Failed to resolve URL: " + relative + " against " + baseUrl, e);
        }
    }

    /**
     * Downloads to a sibling temporary file and moves it into place only on success, so a failed
     * transfer leaves any existing dest untouched.
     */
    private static void downloadFile(String urlString, Path dest) throws IOException, InterruptedException {
        HttpRequest request = HttpRequest.newBuilder()
                .uri(URI.create(urlString))
                .header("User-Agent", USER_AGENT)
                .GET()
                .build();

        // The temporary name adds ".tmp" to the full file name, so "foo.jar" downloads as
        // "foo.jar.tmp" in the same folder.
        Path tempDest = dest.resolveSibling(dest.getFileName() + ".tmp");

        try {
            HttpResponse<Path> response = CLIENT.send(request, HttpResponse.BodyHandlers.ofFile(tempDest));
            // Codes of 400 and up are errors; the error body was written to the temporary file, so
            // it is read back to include it in the message.
            if (response.statusCode() >= 400) {
                String errorBody = "";
                try {
                    if (Files.exists(tempDest)) {
                        errorBody = Files.readString(tempDest);
                    }
                } catch (Exception ignored) {}
                throw new IOException("Failed to download file: " + urlString + " (Status: " + response.statusCode() + ")\nBody: " + errorBody);
            }
            // REPLACE_EXISTING lets a new download overwrite an outdated copy of the file.
            Files.move(tempDest, dest, StandardCopyOption.REPLACE_EXISTING);
        } catch (Exception e) {
            // Any failure, including the status error thrown above, removes the partial temporary
            // file before rethrowing.
            Files.deleteIfExists(tempDest);
            throw e;
        }
    }

    /**
     * Returns the file's digest as lowercase hex in the algorithm named by format, matched without
     * regard to case.
     */
    private static String computeHash(Path file, String format) throws Exception {
        String algo = "SHA-256";
        if ("sha1".equalsIgnoreCase(format) || "sha-1".equalsIgnoreCase(format)) algo = "SHA-1";
        else if ("md5".equalsIgnoreCase(format)) algo = "MD5";
        else if ("sha512".equalsIgnoreCase(format) || "sha-512".equalsIgnoreCase(format)) algo = "SHA-512";
        else if (!"sha256".equalsIgnoreCase(format) && !"sha-256".equalsIgnoreCase(format)) {
            Thematic.LOGGER.warn("Unknown hash format: {}, defaulting to SHA-256", format);
        }

        MessageDigest digest = MessageDigest.getInstance(algo);
        // The file is streamed in 8 KiB chunks, so large files are hashed without being loaded
        // fully into memory.
        try (InputStream fis = new BufferedInputStream(Files.newInputStream(file))) {
            byte[] buffer = new byte[8192];
            int nRead;
            while ((nRead = fis.read(buffer)) != -1) {
                digest.update(buffer, 0, nRead);
            }
        }

        byte[] hashBytes = digest.digest();
        StringBuilder hexString = new StringBuilder();
        for (byte b : hashBytes) {
            // Masking with 0xff turns a negative byte into 0 to 255, so -1 becomes "ff" instead of
            // a sign-extended int.
            String hex = Integer.toHexString(0xff & b);
            // Single-digit values are padded, so byte 0x0a is written as "0a" and every byte takes
            // two characters.
            if (hex.length() == 1) hexString.append('0');
            hexString.append(hex);
        }
        return hexString.toString().toLowerCase();
    }
}
