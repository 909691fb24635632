// Stand-in for the outside servers the mod calls (pack index and hosts, CurseForge's search API,
// site and CDN, the packwiz modpack host, Modrinth's version API and CDN, the mod server, Google's
// OAuth token endpoint and Sheets API v4). One HTTPS server on loopback answers by Host header from
// a data folder (one subfolder per host name; a folder is served as a zip of its files, built the
// same way each time, so nothing binary is kept); api.curseforge.com's search runs over the folder's
// curseforge-mods.json. The Sheets API and token endpoint are also on a plain-HTTP loopback port.
// The mod reaches it through JVM settings only (printed by main): a hosts file mapping the host names
// to 127.0.0.1 and a trust store holding the certificate made at start; the code's URLs stay as they are.
package host.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Stream;
import java.util.zip.CRC32;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class StandinServer {
    public static final String STORE_PASSWORD = "changeit";
    /** The x-api-key the CurseForge search accepts (curseKey in key.properties). */
    public static final String CURSE_KEY = "standin-curse-key";
    private static final List<String> CODE_HOSTS = List.of("api.curseforge.com", "sheets.googleapis.com", "oauth2.googleapis.com", "localhost");
    private static final Gson GSON = new Gson();
    private static StandinServer running;
    static boolean verbose;

    private final Path data;
    private final Path work;
    private final SheetsApi sheets;
    private final HttpsServer https;
    private final HttpServer http;
    private final ExecutorService pool;

    private StandinServer(Path data, Path seed, Path work, int httpsPort, int httpPort) throws Exception {
        this.data = data.toAbsolutePath().normalize();
        this.work = work.toAbsolutePath().normalize();
        this.sheets = new SheetsApi(seed);
        Files.createDirectories(this.work);
        SSLContext ssl = tls(hostNames());
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "standin-server");
            t.setDaemon(true);
            return t;
        });
        InetAddress loopback = InetAddress.getLoopbackAddress();
        https = HttpsServer.create(new InetSocketAddress(loopback, httpsPort), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", ex -> serve(ex, true));
        https.setExecutor(pool);
        try {
            http = HttpServer.create(new InetSocketAddress(loopback, httpPort), 0);
        } catch (IOException e) {
            https.stop(0);
            throw e;
        }
        http.createContext("/", ex -> serve(ex, false));
        http.setExecutor(pool);
        https.start();
        http.start();
        writeServiceAccountKey();
    }

    /** Starts the stand-in (stopping one already running); httpPort 0 picks a free port. */
    public static synchronized StandinServer start(Path data, Path seed, Path work, int httpsPort, int httpPort) throws Exception {
        stop();
        running = new StandinServer(data, seed, work, httpsPort, httpPort);
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.https.stop(0);
            running.http.stop(0);
            running.pool.shutdownNow();
            running = null;
        }
    }

    public static synchronized StandinServer running() {
        return running;
    }

    public static void main(String[] args) throws Exception {
        Map<String, String> opt = new LinkedHashMap<>();
        for (int i = 0; i + 1 < args.length; i += 2) opt.put(args[i].replaceFirst("^--", ""), args[i + 1]);
        Path data = Path.of(opt.getOrDefault("data", Files.isDirectory(Path.of("stubs/standin-data")) ? "stubs/standin-data" : "standin-data"));
        Path seed = Path.of(opt.getOrDefault("seed", data.resolve("sheets-seed.json").toString()));
        Path work = Path.of(opt.getOrDefault("work", data.toAbsolutePath().getParent().resolve("target/standin").toString()));
        verbose = true;
        StandinServer s = start(data, seed, work, Integer.parseInt(opt.getOrDefault("https-port", "443")), Integer.parseInt(opt.getOrDefault("http-port", "8089")));
        System.out.println("Stand-in server: HTTPS on 127.0.0.1:" + s.https.getAddress().getPort() + " for " + String.join(", ", s.hostNames()));
        System.out.println("  Sheets API and token endpoint also on " + s.sheetsRootUrl() + " (spreadsheets: " + String.join(", ", s.sheets.spreadsheetIds()) + ")");
        System.out.println("JVM settings for the mod:\n  " + String.join(" ", s.jvmArgs()));
        System.out.println("Config (config/thematic-config.json): googleSheetsEnabled true, googleSheetsSpreadsheetId one of the above,\n  googleSheetsServiceAccountKeyPath "
                + s.serviceAccountKey() + ", googleSheetsRootUrl " + s.sheetsRootUrl());
        System.out.println("key.properties beside the game dir: curseKey=" + CURSE_KEY);
        Thread.currentThread().join();
    }

    public Path hostsFile() { return work.resolve("hosts"); }

    public Path trustStore() { return work.resolve("truststore.p12"); }

    public Path serviceAccountKey() { return work.resolve("service-account.json"); }

    public int httpPort() { return http.getAddress().getPort(); }

    /** Root URL for the Sheets client (Sheets.Builder.setRootUrl); the token endpoint is its "token". */
    public String sheetsRootUrl() { return "http://127.0.0.1:" + httpPort() + "/"; }

    public List<String> jvmArgs() {
        return List.of("-Djdk.net.hosts.file=" + hostsFile(), "-Djavax.net.ssl.trustStore=" + trustStore(),
                "-Djavax.net.ssl.trustStorePassword=" + STORE_PASSWORD, "-Djavax.net.ssl.trustStoreType=PKCS12");
    }

    /** The formatted cells of an A1 range, as the Sheets API returns them. */
    public List<List<String>> sheetValues(String spreadsheetId, String range) { return sheets.values(spreadsheetId, range); }

    /** Writes rows at an A1 range, as a RAW values update does (an edit made in the sheet). */
    public void writeSheet(String spreadsheetId, String range, List<List<Object>> rows) { sheets.write(spreadsheetId, range, rows); }

    // ---- set-up: host names, certificate, hosts file, service-account key ----

    private List<String> hostNames() throws IOException {
        TreeSet<String> names = new TreeSet<>(CODE_HOSTS);
        try (Stream<Path> dirs = Files.list(data)) {
            dirs.filter(Files::isDirectory).forEach(d -> names.add(d.getFileName().toString().toLowerCase(Locale.ROOT)));
        }
        return new ArrayList<>(names);
    }

    /** A self-signed certificate for every host name, made with the JDK's keytool, kept while the host list is the same. */
    private SSLContext tls(List<String> names) throws Exception {
        StringBuilder hosts = new StringBuilder("# Stand-in server: the outside hosts the mod calls, on loopback\n");
        names.forEach(n -> hosts.append("127.0.0.1 ").append(n).append('\n'));
        Path keyStore = work.resolve("server.p12");
        boolean same = Files.exists(keyStore) && Files.exists(trustStore()) && Files.exists(hostsFile())
                && Files.readString(hostsFile()).equals(hosts.toString());
        if (!same) {
            Files.deleteIfExists(keyStore);
            Files.deleteIfExists(trustStore());
            StringBuilder san = new StringBuilder("SAN=ip:127.0.0.1");
            names.forEach(n -> san.append(",dns:").append(n));
            Path cert = work.resolve("standin.crt");
            keytool("-genkeypair", "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=Thematic stand-in server", "-ext", san.toString(), "-keystore", keyStore.toString());
            keytool("-exportcert", "-rfc", "-alias", "standin", "-file", cert.toString(), "-keystore", keyStore.toString());
            keytool("-importcert", "-noprompt", "-alias", "standin", "-file", cert.toString(), "-keystore", trustStore().toString());
            Files.writeString(hostsFile(), hosts);
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keyStore)) {
            ks.load(in, STORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, STORE_PASSWORD.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private void keytool(String... args) throws Exception {
        List<String> cmd = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "keytool").toString()));
        cmd.addAll(List.of(args));
        cmd.addAll(List.of("-storetype", "PKCS12", "-storepass", STORE_PASSWORD));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) throw new IOException("keytool failed: " + out);
    }

    /** A throwaway service-account key whose token_uri is this server's token endpoint. */
    private void writeServiceAccountKey() throws Exception {
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(2048);
        String pem = "-----BEGIN PRIVATE KEY-----\n"
                + Base64.getMimeEncoder(64, "\n".getBytes()).encodeToString(gen.generateKeyPair().getPrivate().getEncoded())
                + "\n-----END PRIVATE KEY-----\n";
        JsonObject key = new JsonObject();
        key.addProperty("type", "service_account");
        key.addProperty("project_id", "thematic-standin");
        key.addProperty("private_key_id", "standin-key");
        key.addProperty("private_key", pem);
        key.addProperty("client_email", "thematic@thematic-standin.iam.gserviceaccount.com");
        key.addProperty("client_id", "100000000000000000001");
        key.addProperty("token_uri", sheetsRootUrl() + "token");
        Files.writeString(serviceAccountKey(), key.toString());
    }

    // ---- requests ----

    private void serve(HttpExchange ex, boolean secure) throws IOException {
        String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
        String path = ex.getRequestURI().getPath();
        try {
            if (!secure || host.equals("sheets.googleapis.com") || host.equals("oauth2.googleapis.com")) {
                sheets.handle(ex, path);
            } else if (host.equals("api.curseforge.com") && path.equals("/v1/mods/search")) {
                curseSearch(ex);
            } else {
                file(ex, host, path);
            }
        } catch (Exception e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            if (verbose) System.out.println(ex.getRequestMethod() + " " + (secure ? "https://" + host : "http:") + ex.getRequestURI() + " -> " + ex.getResponseCode());
            ex.close();
        }
    }

    /** A file of data/host/path; a folder is sent as a zip of its files. */
    private void file(HttpExchange ex, String host, String path) throws IOException {
        Path root = data.resolve(host).normalize();
        Path target = root.resolve(path.replaceFirst("^/+", "")).normalize();
        if (!ex.getRequestMethod().equals("GET") && !ex.getRequestMethod().equals("HEAD")) {
            send(ex, 405, "text/plain", "Method Not Allowed".getBytes(StandardCharsets.UTF_8));
        } else if (!target.startsWith(root) || target.equals(root) || !Files.exists(target)) {
            send(ex, 404, "text/plain", ("Not Found: " + path).getBytes(StandardCharsets.UTF_8));
        } else {
            byte[] body = Files.isDirectory(target) ? zip(target) : Files.readAllBytes(target);
            String type = target.toString().endsWith(".toml") ? "application/toml"
                    : body.length > 0 && (body[0] == '{' || body[0] == '[') ? "application/json" : "application/octet-stream";
            send(ex, 200, type, body);
        }
    }

    /** Stored (uncompressed) entries in path order with one fixed time: the same folder gives the same bytes. */
    static byte[] zip(Path dir) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        List<Path> files;
        try (Stream<Path> walk = Files.walk(dir)) {
            files = walk.filter(Files::isRegularFile).sorted().toList();
        }
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (Path f : files) {
                byte[] bytes = Files.readAllBytes(f);
                CRC32 crc = new CRC32();
                crc.update(bytes);
                ZipEntry e = new ZipEntry(dir.relativize(f).toString().replace('\\', '/'));
                e.setMethod(ZipEntry.STORED);
                e.setSize(bytes.length);
                e.setCompressedSize(bytes.length);
                e.setCrc(crc.getValue());
                e.setTimeLocal(LocalDateTime.of(2024, 1, 1, 0, 0));
                zip.putNextEntry(e);
                zip.write(bytes);
                zip.closeEntry();
            }
        }
        return out.toByteArray();
    }

    /** GET /v1/mods/search over curseforge-mods.json: gameId, classId, searchFilter (in the name or an author). */
    private void curseSearch(HttpExchange ex) throws IOException {
        if (!CURSE_KEY.equals(ex.getRequestHeaders().getFirst("x-api-key"))) {
            send(ex, 403, "text/plain", "Forbidden".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Map<String, List<String>> q = query(ex.getRequestURI().getRawQuery());
        String gameId = first(q, "gameId"), classId = first(q, "classId");
        if (gameId == null) {
            send(ex, 400, "text/plain", "gameId is required".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String filter = String.valueOf(first(q, "searchFilter") == null ? "" : first(q, "searchFilter")).toLowerCase(Locale.ROOT);
        JsonArray mods = JsonParser.parseString(Files.readString(data.resolve("curseforge-mods.json"))).getAsJsonArray();
        JsonArray found = new JsonArray();
        for (JsonElement el : mods) {
            JsonObject mod = el.getAsJsonObject();
            StringBuilder text = new StringBuilder(mod.get("name").getAsString());
            mod.getAsJsonArray("authors").forEach(a -> text.append('\n').append(a.getAsJsonObject().get("name").getAsString()));
            if (mod.get("gameId").getAsString().equals(gameId) && (classId == null || mod.get("classId").getAsString().equals(classId))
                    && text.toString().toLowerCase(Locale.ROOT).contains(filter)) {
                found.add(mod);
            }
        }
        Map<String, Object> page = Map.of("index", 0, "pageSize", 50, "resultCount", found.size(), "totalCount", found.size());
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(Map.of("data", found, "pagination", page)).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(code, head ? -1 : body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    /** The request body, un-gzipped when the client compressed it (the Google client does). */
    static byte[] body(HttpExchange ex) throws IOException {
        InputStream in = ex.getRequestBody();
        if ("gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding"))) in = new GZIPInputStream(in);
        return in.readAllBytes();
    }

    static Map<String, List<String>> query(String raw) {
        Map<String, List<String>> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            q.computeIfAbsent(k, x -> new ArrayList<>()).add(eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    static String first(Map<String, List<String>> q, String key) {
        List<String> v = q.get(key);
        return v == null || v.isEmpty() ? null : v.get(0);
    }
}
