// Stand-in for the outside servers: Google's OAuth token endpoint (any signed service-account
// JWT-bearer request gets an access token; sign-in is not rebuilt) and the part of the Sheets API v4
// the mod calls: spreadsheet get, values get / batchGet / update / append / clear on A1 ranges.
// Spreadsheets are kept in memory, seeded from a JSON file: {"<id>": {"title", "sheets": {"<name>": [[cell...]...]}}}.
package host.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Routes each HTTP request either to token, which records every access token it issues, or, when
 * the bearer token is one of those, to sheets, which finds the book, parses the A1 range through
 * area and answers by reading with valueRange or writing with update, append or the clear loop.
 * Both request handling and the values and write helpers run under the instance lock, so the grids
 * change one call at a time. Each failure travels as ApiError and leaves as a Google-style JSON
 * error body with its HTTP code.
 */
final class SheetsApi {
    private static final Gson GSON = new Gson();
    private static final Pattern A1 = Pattern.compile("([A-Za-z]*)(\\d*)(?::([A-Za-z]*)(\\d*))?");
    private static final int OPEN = Integer.MAX_VALUE;

    private final Map<String, Book> books = new LinkedHashMap<>();
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();

    private static final class Book {
        String title;
        final Map<String, Grid> sheets = new LinkedHashMap<>();
    }

    /** One worksheet: rows of cells (null = empty) inside a grid of rowCount x colCount. */
    private static final class Grid {
        final List<List<JsonElement>> rows = new ArrayList<>();
        int rowCount = 1000, colCount = 26;

        JsonElement get(int r, int c) {
            List<JsonElement> row = r <= rows.size() ? rows.get(r - 1) : null;
            return row != null && c <= row.size() ? row.get(c - 1) : null;
        }

        void set(int r, int c, JsonElement v) {
            while (rows.size() < r) rows.add(new ArrayList<>());
            List<JsonElement> row = rows.get(r - 1);
            while (row.size() < c) row.add(null);
            row.set(c - 1, v);
            rowCount = Math.max(rowCount, r);
            colCount = Math.max(colCount, c);
        }
    }

    /** An A1 range on one worksheet, 1-based and inclusive; OPEN ends run to the grid's edge. */
    private record Area(String sheet, Grid grid, int c1, int r1, int c2, int r2) {
        int lastRow() { return Math.min(r2, grid.rows.size()); }

        int lastCol() { return Math.min(c2, grid.rows.stream().mapToInt(List::size).max().orElse(0)); }

        String a1() { return a1(c1, r1, Math.min(c2, grid.colCount), Math.min(r2, grid.rowCount)); }

        String a1(int fromCol, int fromRow, int toCol, int toRow) {
            String name = sheet.matches("\\w+") ? sheet : "'" + sheet.replace("'", "''") + "'";
            return name + "!" + col(fromCol) + fromRow + ":" + col(toCol) + toRow;
        }
    }

    static final class ApiError extends RuntimeException {
        final int code;
        final String status;

        ApiError(int code, String status, String message) {
            super(message);
            this.code = code;
            this.status = status;
        }
    }

    SheetsApi(Path seedFile) throws IOException {
        if (seedFile == null || !Files.exists(seedFile)) return;
        try (Reader reader = Files.newBufferedReader(seedFile)) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                JsonObject seed = e.getValue().getAsJsonObject();
                Book book = new Book();
                book.title = seed.has("title") ? seed.get("title").getAsString() : e.getKey();
                for (Map.Entry<String, JsonElement> s : seed.getAsJsonObject("sheets").entrySet()) {
                    Grid grid = new Grid();
                    book.sheets.put(s.getKey(), grid);
                    write(grid, 1, 1, rows(s.getValue().getAsJsonArray()), false);
                }
                books.put(e.getKey(), book);
            }
        }
    }

    Set<String> spreadsheetIds() {
        return books.keySet();
    }

    /** Formatted values of a range, as values get answers them (for tests and checks by hand). */
    synchronized List<List<String>> values(String spreadsheetId, String range) {
        List<List<String>> out = new ArrayList<>();
        JsonObject vr = valueRange(area(book(spreadsheetId), range), false, true);
        if (vr.has("values")) {
            for (JsonElement row : vr.getAsJsonArray("values")) {
                List<String> cells = new ArrayList<>();
                row.getAsJsonArray().forEach(c -> cells.add(c.getAsString()));
                out.add(cells);
            }
        }
        return out;
    }

    /** Writes rows at a range as values update with RAW input does (for tests editing the sheet). */
    synchronized void write(String spreadsheetId, String range, List<List<Object>> values) {
        update(spreadsheetId, area(book(spreadsheetId), range), rows(GSON.toJsonTree(values).getAsJsonArray()), false);
    }

    // ---- HTTP ----

    void handle(HttpExchange ex, String path) throws IOException {
        try {
            if (path.equals("/token")) {
                token(ex);
            } else if (path.startsWith("/v4/spreadsheets/")) {
                String auth = ex.getRequestHeaders().getFirst("Authorization");
                // Any issued token reaches every seeded spreadsheet; the scope and sharing checks
                // Google applies to a service account are not made.
                if (auth == null || !auth.startsWith("Bearer ") || !tokens.contains(auth.substring(7))) {
                    throw new ApiError(401, "UNAUTHENTICATED", "Request is missing required authentication credential. Expected OAuth 2 access token.");
                }
                JsonObject body;
                synchronized (this) {
                    body = sheets(ex, path.substring("/v4/spreadsheets/".length()));
                }
                StandinServer.send(ex, 200, "application/json; charset=UTF-8", body.toString().getBytes(StandardCharsets.UTF_8));
            } else {
                throw new ApiError(404, "NOT_FOUND", "Not found: " + path);
            }
        } catch (ApiError e) {
            Map<String, Object> err = Map.of("code", e.code, "message", e.getMessage(), "status", e.status);
            StandinServer.send(ex, e.code, "application/json; charset=UTF-8", GSON.toJson(Map.of("error", err)).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** OAuth 2 token endpoint: grant_type jwt-bearer with a signed JWT (header.claims.signature) assertion. */
    private void token(HttpExchange ex) throws IOException {
        Map<String, List<String>> form = StandinServer.query(new String(StandinServer.body(ex), StandardCharsets.UTF_8));
        String grant = StandinServer.first(form, "grant_type");
        String jwt = StandinServer.first(form, "assertion");
        Map<String, Object> out;
        if (!"POST".equals(ex.getRequestMethod()) || !"urn:ietf:params:oauth:grant-type:jwt-bearer".equals(grant)) {
            out = Map.of("error", "unsupported_grant_type");
        } else if (jwt == null || !signedServiceAccountJwt(jwt)) {
            out = Map.of("error", "invalid_grant", "error_description", "Invalid JWT Signature.");
        } else {
            // The token stays valid for the life of the server: expires_in is reported but never
            // enforced, whereas Google's tokens stop working once it runs out.
            String token = "standin-" + UUID.randomUUID();
            tokens.add(token);
            out = Map.of("access_token", token, "token_type", "Bearer", "expires_in", 3599);
        }
        StandinServer.send(ex, out.containsKey("error") ? 400 : 200, "application/json; charset=UTF-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    private static boolean signedServiceAccountJwt(String jwt) {
        String[] parts = jwt.split("\\.");
        if (parts.length != 3 || parts[2].isEmpty()) return false;
        try {
            Base64.Decoder dec = Base64.getUrlDecoder();
            JsonObject header = JsonParser.parseString(new String(dec.decode(parts[0]), StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject claims = JsonParser.parseString(new String(dec.decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
            // Only the header's alg prefix and the presence of iss and exp are checked; the
            // signature, issuer and expiry time are never verified, unlike Google's endpoint.
            return header.has("alg") && header.get("alg").getAsString().startsWith("RS") && claims.has("iss") && claims.has("exp");
        } catch (RuntimeException e) {
            return false;
        }
    }

    private JsonObject sheets(HttpExchange ex, String rest) throws IOException {
        String method = ex.getRequestMethod();
        int slash = rest.indexOf('/');
        String id = slash < 0 ? rest : rest.substring(0, slash);
        String tail = slash < 0 ? "" : rest.substring(slash);
        Book book = book(id);
        Map<String, List<String>> q = StandinServer.query(ex.getRequestURI().getRawQuery());
        boolean columns = "COLUMNS".equals(StandinServer.first(q, "majorDimension"));
        boolean formatted = !"UNFORMATTED_VALUE".equals(StandinServer.first(q, "valueRenderOption"));
        if (tail.isEmpty() && method.equals("GET")) return spreadsheet(id, book);
        if (tail.equals("/values:batchGet") && method.equals("GET")) {
            JsonArray ranges = new JsonArray();
            for (String r : q.getOrDefault("ranges", List.of())) ranges.add(valueRange(area(book, r), columns, formatted));
            JsonObject out = new JsonObject();
            out.addProperty("spreadsheetId", id);
            if (!ranges.isEmpty()) out.add("valueRanges", ranges);
            return out;
        }
        if (!tail.startsWith("/values/")) throw new ApiError(404, "NOT_FOUND", "Method not found.");
        String range = tail.substring("/values/".length());
        if (range.endsWith(":clear") && method.equals("POST")) {
            Area a = area(book, range.substring(0, range.length() - 6));
            for (int r = a.r1; r <= a.lastRow(); r++) {
                for (int c = a.c1; c <= Math.min(a.c2, a.grid.rows.get(r - 1).size()); c++) a.grid.set(r, c, null);
            }
            JsonObject out = new JsonObject();
            out.addProperty("spreadsheetId", id);
            out.addProperty("clearedRange", a.a1());
            return out;
        }
        if (range.endsWith(":append") && method.equals("POST")) {
            return append(id, area(book, range.substring(0, range.length() - 7)), input(ex, q), userEntered(q),
                    "INSERT_ROWS".equals(StandinServer.first(q, "insertDataOption")));
        }
        if (method.equals("GET")) return valueRange(area(book, range), columns, formatted);
        if (method.equals("PUT")) return update(id, area(book, range), input(ex, q), userEntered(q));
        throw new ApiError(404, "NOT_FOUND", "Method not found.");
    }

    private Book book(String id) {
        Book book = books.get(id);
        if (book == null) throw new ApiError(404, "NOT_FOUND", "Requested entity was not found.");
        return book;
    }

    private static JsonObject spreadsheet(String id, Book book) {
        List<Object> sheets = new ArrayList<>();
        for (Map.Entry<String, Grid> e : book.sheets.entrySet()) {
            Map<String, Object> grid = Map.of("rowCount", e.getValue().rowCount, "columnCount", e.getValue().colCount);
            sheets.add(Map.of("properties", Map.of("sheetId", sheets.size(), "title", e.getKey(), "index", sheets.size(),
                    "sheetType", "GRID", "gridProperties", grid)));
        }
        return GSON.toJsonTree(Map.of("spreadsheetId", id, "properties", Map.of("title", book.title, "locale", "en_US", "timeZone", "Etc/GMT"),
                "sheets", sheets, "spreadsheetUrl", "https://docs.google.com/spreadsheets/d/" + id + "/edit")).getAsJsonObject();
    }

    /** Parses "Sheet!A2:H", "'My sheet'!A:H", "A1" (first sheet) or a bare sheet name. */
    private static Area area(Book book, String range) {
        String sheet, ref;
        int bang = range.lastIndexOf('!');
        if (bang >= 0) {
            sheet = range.substring(0, bang);
            if (sheet.length() > 1 && sheet.startsWith("'") && sheet.endsWith("'")) {
                sheet = sheet.substring(1, sheet.length() - 1).replace("''", "'");
            }
            ref = range.substring(bang + 1);
        } else if (book.sheets.containsKey(range) || book.sheets.isEmpty()) {
            sheet = range;
            ref = "";
        } else {
            sheet = book.sheets.keySet().iterator().next();
            ref = range;
        }
        Grid grid = book.sheets.get(sheet);
        Matcher m = A1.matcher(ref);
        if (grid == null || !m.matches() || (!ref.isEmpty() && m.group(3) == null && (m.group(1).isEmpty() || m.group(2).isEmpty()))) {
            throw new ApiError(400, "INVALID_ARGUMENT", "Unable to parse range: " + range);
        }
        if (ref.isEmpty()) return new Area(sheet, grid, 1, 1, OPEN, OPEN);
        int c1 = m.group(1).isEmpty() ? 1 : colIndex(m.group(1));
        int r1 = m.group(2).isEmpty() ? 1 : Integer.parseInt(m.group(2));
        if (m.group(3) == null) return new Area(sheet, grid, c1, r1, c1, r1);
        int c2 = m.group(3).isEmpty() ? OPEN : colIndex(m.group(3));
        int r2 = m.group(4).isEmpty() ? OPEN : Integer.parseInt(m.group(4));
        return new Area(sheet, grid, Math.min(c1, c2), Math.min(r1, r2), Math.max(c1, c2), Math.max(r1, r2));
    }

    private static JsonObject valueRange(Area a, boolean columns, boolean formatted) {
        int outer = columns ? a.lastCol() : a.lastRow(), inner = columns ? a.lastRow() : a.lastCol();
        int outerStart = columns ? a.c1 : a.r1, innerStart = columns ? a.r1 : a.c1;
        JsonArray values = new JsonArray();
        int kept = 0;
        for (int i = outerStart; i <= outer; i++) {
            JsonArray line = new JsonArray();
            int width = 0;
            for (int j = innerStart; j <= inner; j++) {
                JsonElement v = columns ? a.grid.get(j, i) : a.grid.get(i, j);
                line.add(v == null ? new JsonPrimitive("") : formatted ? new JsonPrimitive(format(v)) : v);
                if (v != null) width = line.size();
            }
            while (line.size() > width) line.remove(line.size() - 1);
            values.add(line);
            if (width > 0) kept = values.size();
        }
        while (values.size() > kept) values.remove(values.size() - 1);
        JsonObject out = new JsonObject();
        out.addProperty("range", a.a1());
        out.addProperty("majorDimension", columns ? "COLUMNS" : "ROWS");
        if (!values.isEmpty()) out.add("values", values);
        return out;
    }

    private static String format(JsonElement v) {
        JsonPrimitive p = v.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean() ? "TRUE" : "FALSE";
        if (p.isNumber()) return new BigDecimal(p.getAsString()).stripTrailingZeros().toPlainString();
        return p.getAsString();
    }

    private JsonObject update(String id, Area a, List<List<JsonElement>> rows, boolean userEntered) {
        if ((long) a.r1 + rows.size() - 1 > a.r2) {
            throw new ApiError(400, "INVALID_ARGUMENT", "Requested writing within range [" + a.a1() + "], but tried writing to row [" + (a.r1 + rows.size() - 1) + "]");
        }
        int width = rows.stream().mapToInt(List::size).max().orElse(0);
        if ((long) a.c1 + width - 1 > a.c2) {
            throw new ApiError(400, "INVALID_ARGUMENT", "Requested writing within range [" + a.a1() + "], but tried writing to column [" + col(a.c1 + width - 1) + "]");
        }
        int cells = write(a.grid, a.r1, a.c1, rows, userEntered);
        JsonObject out = new JsonObject();
        out.addProperty("spreadsheetId", id);
        if (cells > 0) {
            out.addProperty("updatedRange", a.a1(a.c1, a.r1, a.c1 + width - 1, a.r1 + rows.size() - 1));
            out.addProperty("updatedRows", rows.size());
            out.addProperty("updatedColumns", width);
            out.addProperty("updatedCells", cells);
        }
        return out;
    }

    /** Appends after the last row holding data in the range's columns (the "table"), at its first column. */
    private JsonObject append(String id, Area a, List<List<JsonElement>> rows, boolean userEntered, boolean insertRows) {
        int first = 0, last = 0;
        for (int r = a.r1; r <= a.lastRow(); r++) {
            for (int c = a.c1; c <= Math.min(a.c2, a.grid.rows.get(r - 1).size()); c++) {
                if (a.grid.get(r, c) != null) {
                    if (first == 0) first = r;
                    last = r;
                    break;
                }
            }
        }
        int start = last == 0 ? a.r1 : last + 1;
        if (insertRows && start <= a.grid.rows.size()) {
            for (int i = 0; i < rows.size(); i++) a.grid.rows.add(start - 1, new ArrayList<>());
            a.grid.rowCount += rows.size();
        }
        JsonObject out = new JsonObject();
        out.addProperty("spreadsheetId", id);
        if (last > 0) out.addProperty("tableRange", a.a1(a.c1, first, Math.min(a.c2, a.lastCol()), last));
        out.add("updates", update(id, new Area(a.sheet, a.grid, a.c1, start, a.c2, OPEN), rows, userEntered));
        return out;
    }

    private static int write(Grid grid, int row, int col, List<List<JsonElement>> rows, boolean userEntered) {
        int cells = 0;
        for (int i = 0; i < rows.size(); i++) {
            List<JsonElement> line = rows.get(i);
            for (int j = 0; j < line.size(); j++) {
                JsonElement v = line.get(j);
                if (v == null || v.isJsonNull()) continue; // null leaves the cell as it is
                if (!v.isJsonPrimitive()) throw new ApiError(400, "INVALID_ARGUMENT", "Invalid values[" + i + "][" + j + "]: " + v);
                grid.set(row + i, col + j, cell(v.getAsJsonPrimitive(), userEntered));
                cells++;
            }
        }
        return cells;
    }

    /** RAW keeps the value as sent; USER_ENTERED reads numbers and TRUE/FALSE out of strings. "" empties the cell. */
    private static JsonElement cell(JsonPrimitive p, boolean userEntered) {
        if (!p.isString()) return p;
        String s = p.getAsString();
        if (s.isEmpty()) return null;
        if (userEntered) {
            // Only TRUE/FALSE and text BigDecimal can parse are read here; unlike Sheets,
            // formulas, dates, percentages and currency stay strings under USER_ENTERED.
            if (s.equalsIgnoreCase("TRUE") || s.equalsIgnoreCase("FALSE")) return new JsonPrimitive(Boolean.parseBoolean(s));
            try {
                return new JsonPrimitive(new BigDecimal(s.trim()));
            } catch (NumberFormatException ignored) {
            }
        }
        return p;
    }

    private static List<List<JsonElement>> input(HttpExchange ex, Map<String, List<String>> q) throws IOException {
        String option = StandinServer.first(q, "valueInputOption");
        if (option == null || !(option.equals("RAW") || option.equals("USER_ENTERED"))) {
            throw new ApiError(400, "INVALID_ARGUMENT", "'valueInputOption' is required but not specified");
        }
        JsonObject body = JsonParser.parseString(new String(StandinServer.body(ex), StandardCharsets.UTF_8)).getAsJsonObject();
        if (body.has("majorDimension") && !body.get("majorDimension").getAsString().equals("ROWS")) {
            throw new ApiError(400, "INVALID_ARGUMENT", "Only majorDimension ROWS is served by the stand-in");
        }
        return body.has("values") ? rows(body.getAsJsonArray("values")) : new ArrayList<>();
    }

    private static boolean userEntered(Map<String, List<String>> q) {
        return "USER_ENTERED".equals(StandinServer.first(q, "valueInputOption"));
    }

    private static List<List<JsonElement>> rows(JsonArray values) {
        List<List<JsonElement>> rows = new ArrayList<>();
        for (JsonElement row : values) {
            List<JsonElement> line = new ArrayList<>();
            row.getAsJsonArray().forEach(line::add);
            rows.add(line);
        }
        return rows;
    }

    private static int colIndex(String letters) {
        int n = 0;
        for (char ch : letters.toUpperCase().toCharArray()) n = n * 26 + (ch - 'A' + 1);
        return n;
    }

    private static String col(int n) {
        StringBuilder sb = new StringBuilder();
        for (; n > 0; n = (n - 1) / 26) sb.insert(0, (char) ('A' + (n - 1) % 26));
        return sb.toString();
    }
}
