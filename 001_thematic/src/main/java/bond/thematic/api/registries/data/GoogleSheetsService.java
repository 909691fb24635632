/*
 * Keeps per-ability and per-projectile option values in step with two worksheets of one
 * spreadsheet, through a singleton whose two-thread pool runs every public read and write as a
 * CompletableFuture. initialize builds the Sheets client from a service-account key file, checks
 * that the spreadsheet can be fetched, then writes header rows into empty worksheets. Every read
 * and write calls ensureInitialized, which re-runs initialize at most once a minute. Reads go
 * through retryOnRateLimit, which throttles with a sliding one-minute window and retries 429
 * responses with doubling delays, then parse rows into maps. The two writes share one ten-second
 * cooldown stamp, and shutdown stops the pool and drops the singleton.
 */
package bond.thematic.api.registries.data;

import bond.thematic.api.ability.DefaultOptions;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.projectile.ProjectileOptions;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.abilities.AbilityRegistry;

import com.google.api.client.googleapis.auth.oauth2.GoogleCredential;
import com.google.api.client.googleapis.javanet.GoogleNetHttpTransport;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.sheets.v4.Sheets;
import com.google.api.services.sheets.v4.model.BatchGetValuesResponse;
import com.google.api.services.sheets.v4.model.ClearValuesRequest;
import com.google.api.services.sheets.v4.model.Spreadsheet;
import com.google.api.services.sheets.v4.model.ValueRange;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import net.minecraft.class_2960;

/**
 * Service for managing Google Sheets integration to sync ability options.
 *
 * - Rate limiting for reads
 * - Batch read operation for ability and projectile options
 * - Retry logic with exponential backoff on rate limit errors
 */
public class GoogleSheetsService {

    private static final String APPLICATION_NAME = "Thematic Minecraft Mod";
    private static final JsonFactory JSON_FACTORY = GsonFactory.getDefaultInstance();
    /**
     * Full spreadsheet scope, not read-only, because headers and option rows are written back as
     * well as read.
     */
    private static final List<String> SCOPES = Collections.singletonList("https://www.googleapis.com/auth/spreadsheets");

    /**
     * Zero-based cell positions within an ability row read from A2:H, in the same order as the
     * header row initializeHeaders writes; column A is index 0, so column H is index 7.
     */
    private static final int COL_ABILITY_ID = 0;
    private static final int COL_COOLDOWN = 1;
    private static final int COL_DURATION = 2;
    private static final int COL_RANGE = 3;
    private static final int COL_DAMAGE = 4;
    private static final int COL_AMPLIFIER = 5;
    private static final int COL_DISABLED = 6;
    private static final int COL_LAST_MODIFIED = 7;

    // Write cooldown in milliseconds (10 seconds)
    private static final long WRITE_COOLDOWN_MS = TimeUnit.SECONDS.toMillis(10);

    /**
     * Minimum gap between re-initialization attempts in ensureInitialized, so a bad key file or an
     * unreachable sheet costs one network attempt per minute rather than one per read.
     */
    private static final long REINIT_COOLDOWN_MS = TimeUnit.SECONDS.toMillis(60);

    // Retry configuration for quota errors
    private static final int MAX_RETRIES = 3;
    /**
     * Doubled on each retry: attempts 1, 2 and 3 wait 2000, 4000 and 8000 ms.
     */
    private static final long BASE_RETRY_DELAY_MS = 2000; // Start with 2 seconds

    // Rate limiting for reads
    private static final int MAX_READS_PER_MINUTE = 25;

    /**
     * Created lazily by getInstance and set back to null by shutdown.
     */
    private static GoogleSheetsService instance;
    private final GoogleSheetsConfig config;
    private final ExecutorService executorService;
    /**
     * Null until initialize builds it on a pool thread; each re-initialization replaces it with a
     * new client.
     */
    private Sheets sheetsService;
    /**
     * Volatile because it is set on a pool thread by initialize and read by other pool threads; it
     * only becomes true after the spreadsheet fetch in testConnection succeeds.
     */
    private volatile boolean initialized = false;
    /**
     * Shared by writeAbilityOptions and updateAbilityOption, so a call to either blocks both for
     * ten seconds. Starting at zero means the first write always passes, since the current epoch
     * time is far above 10000 ms.
     */
    private volatile long lastWriteTimestamp = 0;
    /**
     * Last time ensureInitialized started a re-initialization; guarded together with its check by
     * the synchronized block there.
     */
    private volatile long lastReinitAttemptTimestamp = 0;

    // Rate limiting for reads
    private final Deque<Long> requestTimestamps = new ConcurrentLinkedDeque<>();

    private GoogleSheetsService() {
        this.config = GoogleSheetsConfig.getInstance();
        // Every async task runs on these two threads, including the nested initialize that
        // ensureInitialized submits and then waits on from a pool thread.
        this.executorService = Executors.newFixedThreadPool(2);
    }

    /**
     * Builds the service on the first call, and again after shutdown has cleared the field.
     */
    public static GoogleSheetsService getInstance() {
        if (instance == null) {
            instance = new GoogleSheetsService();
        }
        return instance;
    }

    /**
     * Initialize the Google Sheets service
     */
    public CompletableFuture<Boolean> initialize() {
        // Every failure path returns false instead of throwing, so callers and ensureInitialized
        // only need to check the boolean.
        return CompletableFuture.supplyAsync(() -> {
            try {
                // Validity is checked before the enabled flag, so an invalid config logs a warning
                // even when the integration is switched off.
                if (!config.isValid()) {
                    Thematic.LOGGER.warn("Google Sheets config is invalid, service not initialized");
                    return false;
                }
                if (!config.isEnabled()) {
                    Thematic.LOGGER.info("Google Sheets integration is disabled");
                    return false;
                }
                // A null credential means the key file was missing or unreadable; createCredential
                // has already logged the reason.
                GoogleCredential credential = createCredential();
                if (credential == null) {
                    return false;
                }
                NetHttpTransport httpTransport = GoogleNetHttpTransport.newTrustedTransport();
                // The root URL comes from the config, so requests go to whatever endpoint it names
                // instead of a hard-coded one.
                sheetsService = new Sheets.Builder(httpTransport, JSON_FACTORY, credential)
                        .setApplicationName(APPLICATION_NAME)
                        .setRootUrl(config.getRootUrl())
                        .build();
                // The flag is set before the header writes, and those writes catch and log their
                // own errors, so a header failure still leaves the service initialized and returns
                // true.
                if (testConnection()) {
                    initialized = true;
                    Thematic.LOGGER.info("Google Sheets service initialized successfully");
                    initializeHeaders();
                    initializeProjectileHeaders();
                    return true;
                } else {
                    Thematic.LOGGER.error("Google Sheets service connection test failed");
                    return false;
                }
            } catch (Exception e) {
                Thematic.LOGGER.error("Failed to initialize Google Sheets service", e);
                return false;
            }
        }, executorService);
    }

    /**
     * Create Google credentials from service account key file
     */
    private GoogleCredential createCredential() {
        // Returns null both for a missing file and for an IOException while reading or parsing the
        // key, which initialize treats as a stop.
        try {
            File serviceAccountFile = new File(config.getServiceAccountKeyPath());
            if (!serviceAccountFile.exists()) {
                Thematic.LOGGER.error("Service account key file not found: " + config.getServiceAccountKeyPath());
                return null;
            }
            try (FileInputStream serviceAccountStream = new FileInputStream(serviceAccountFile)) {
                // The key alone is not enough; scoping it to SCOPES is what lets the resulting
                // credential call the Sheets API.
                return GoogleCredential.fromStream(serviceAccountStream).createScoped(SCOPES);
            }
        } catch (IOException e) {
            Thematic.LOGGER.error("Error creating Google Sheets credentials", e);
            return null;
        }
    }

    /**
     * Test connection to Google Sheets
     */
    private boolean testConnection() {
        try {
            // Fetches the spreadsheet metadata; a wrong spreadsheet id, missing sharing permission
            // or network failure all surface as an exception and give false.
            Spreadsheet spreadsheet = sheetsService.spreadsheets().get(config.getSpreadsheetId()).execute();
            Thematic.LOGGER.debug("Connected to spreadsheet: " + spreadsheet.getProperties().getTitle());
            return true;
        } catch (Exception e) {
            Thematic.LOGGER.error("Google Sheets connection test failed", e);
            return false;
        }
    }

    /**
     * Initialize headers in the worksheet if they don't exist
     */
    private void initializeHeaders() {
        try {
            // Eight header cells, A through H, one for each ability column index.
            String range = config.getWorksheetName() + "!A1:H1";
            ValueRange response = sheetsService.spreadsheets().values()
                    .get(config.getSpreadsheetId(), range)
                    .execute();
            List<List<Object>> values = response.getValues();
            // Headers are written only when the first row is empty; an existing first row is never
            // overwritten, even if its names differ from these.
            if (values == null || values.isEmpty() || values.get(0).isEmpty()) {
                List<Object> headers = Arrays.asList(
                        "ability_id", "cooldown", "duration", "range", "damage",
                        "amplifier", "disabled", "last_modified"
                );
                ValueRange valueRange = new ValueRange().setValues(Collections.singletonList(headers));
                // RAW stores each value as given, so the header text is not parsed as numbers or
                // formulas.
                sheetsService.spreadsheets().values()
                        .update(config.getSpreadsheetId(), range, valueRange)
                        .setValueInputOption("RAW")
                        .execute();
                Thematic.LOGGER.info("Google Sheets headers initialized");
            } else {
                Thematic.LOGGER.debug("Google Sheets headers already exist");
            }
        } catch (Exception e) {
            Thematic.LOGGER.error("Error initializing Google Sheets headers", e);
        }
    }

    /**
     * Same check-then-write as initializeHeaders on the projectile worksheet; the header order
     * matches the column indexes 0 to 7 that parseProjectileRows reads.
     */
    private void initializeProjectileHeaders() {
        try {
            String range = config.getProjectileWorksheetName() + "!A1:H1";
            ValueRange response = sheetsService.spreadsheets().values()
                    .get(config.getSpreadsheetId(), range)
                    .execute();
            List<List<Object>> values = response.getValues();
            if (values == null || values.isEmpty() || values.get(0).isEmpty()) {
                List<Object> headers = Arrays.asList(
                        "projectile_id", "type", "damage", "cooldown", "radius",
                        "duration", "amplifier", "disabled"
                );
                ValueRange valueRange = new ValueRange().setValues(Collections.singletonList(headers));
                sheetsService.spreadsheets().values()
                        .update(config.getSpreadsheetId(), range, valueRange)
                        .setValueInputOption("RAW")
                        .execute();
                Thematic.LOGGER.info("Google Sheets projectile headers initialized");
            } else {
                Thematic.LOGGER.debug("Google Sheets projectile headers already exist");
            }
        } catch (Exception e) {
            Thematic.LOGGER.error("Error initializing Google Sheets projectile headers", e);
        }
    }

    /**
     * Read all ability options from the Google Sheet
     */
    public CompletableFuture<Map<class_2960, DefaultOptions>> readAbilityOptions() {
        return CompletableFuture.supplyAsync(() -> {
            if (!ensureInitialized()) {
                return new HashMap<>();
            }

            // The whole read, including the parse, runs inside the retry loop, and each attempt
            // first passes through checkReadRate.
            return retryOnRateLimit(() -> {
                try {
                    // Starting at A2 skips the header row; leaving out an end row number reads
                    // down to the last filled row.
                    String range = config.getWorksheetName() + "!A2:H";
                    ValueRange response = sheetsService.spreadsheets().values()
                            .get(config.getSpreadsheetId(), range)
                            .execute();
                    List<List<Object>> values = response.getValues();
                    // The API leaves values unset for an empty range, so null is treated the same
                    // as no rows.
                    if (values == null || values.isEmpty()) {
                        Thematic.LOGGER.info("No ability options found in Google Sheets");
                        return new HashMap<>();
                    }
                    return parseAbilityRows(values);
                } catch (GoogleJsonResponseException e) {
                    // Wrapping rather than logging lets retryOnRateLimit find a 429 in the cause
                    // chain; any other API error is rethrown from the retry loop, so the future
                    // completes exceptionally instead of yielding an empty map.
                    throw new RuntimeException(e);
                } catch (Exception e) {
                    Thematic.LOGGER.error("Error reading ability options from Google Sheets", e);
                    return new HashMap<>();
                }
            }, "readAbilityOptions");
        }, executorService);
    }

    /**
     * Write ability options to the Google Sheet
     * Clears existing data and writes all current options
     * Subject to a write cooldown.
     */
    public CompletableFuture<Boolean> writeAbilityOptions(Map<class_2960, DefaultOptions> options) {
        return CompletableFuture.supplyAsync(() -> {
            long currentTime = System.currentTimeMillis();
            // Cooldown check. For example, with the last write 3500 ms ago the remaining time is
            // (10000 - 3500) / 1000, which integer division turns into 6 seconds.
            if (currentTime - lastWriteTimestamp < WRITE_COOLDOWN_MS) {
                long timeLeft = (WRITE_COOLDOWN_MS - (currentTime - lastWriteTimestamp)) / 1000;
                Thematic.LOGGER.info("Write operation is on cooldown. Try again in {} seconds.", timeLeft);
                return false;
            }

            if (!ensureInitialized()) {
                Thematic.LOGGER.warn("Google Sheets service not initialized, cannot write data");
                return false;
            }

            // Stamped only after initialization succeeded but before any API call, so a write that
            // fails afterwards still starts the cooldown.
            lastWriteTimestamp = System.currentTimeMillis();

            try {
                // Clears through column J, two columns past the header, because rows for known
                // abilities carry two extra cells; row 1 with the headers is kept.
                String clearRange = config.getWorksheetName() + "!A2:J";
                ClearValuesRequest clearRequest = new ClearValuesRequest();
                sheetsService.spreadsheets().values()
                        .clear(config.getSpreadsheetId(), clearRange, clearRequest)
                        .execute();
                // An empty map still clears every data row and returns true, so writing nothing
                // wipes the worksheet's options.
                if (options.isEmpty()) {
                    Thematic.LOGGER.info("No ability options to write to Google Sheets");
                    return true;
                }
                List<List<Object>> values = new ArrayList<>();
                // One timestamp is shared by every row of this write, in Date.toString format for
                // the JVM's default time zone.
                String timestamp = new Date().toString();
                for (Map.Entry<class_2960, DefaultOptions> entry : options.entrySet()) {
                    class_2960 abilityId = entry.getKey();
                    DefaultOptions opts = entry.getValue();
                    // Looked up by the result of method_12832 rather than the full key; when the
                    // lookup gives null the row keeps only its eight columns.
                    ThematicAbility ability = AbilityRegistry.getAbility(abilityId.method_12832());
                    List<Object> row = new ArrayList<>(Arrays.asList(
                            abilityId.toString(),
                            opts.cooldown(),
                            opts.duration(),
                            opts.range(),
                            opts.damage(),
                            opts.amplifier(),
                            opts.disabled(),
                            timestamp
                    ));
                    if (ability != null) {
                        row.add(ability.getType().toString());
                        row.add(ability.options.ignoreStun());
                    }
                    values.add(row);
                }
                // Rows land from A2 downward in the map's iteration order, which for a HashMap is
                // not stable between runs.
                String writeRange = config.getWorksheetName() + "!A2:J";
                ValueRange valueRange = new ValueRange().setValues(values);
                sheetsService.spreadsheets().values()
                        .update(config.getSpreadsheetId(), writeRange, valueRange)
                        .setValueInputOption("RAW")
                        .execute();

                Thematic.LOGGER.info("Wrote {} ability options to Google Sheets", options.size());
                return true;
            } catch (Exception e) {
                Thematic.LOGGER.error("Error writing ability options to Google Sheets", e);
                return false;
            }
        }, executorService);
    }

    /**
     * Update a single ability option in the sheet
     * Finds the row by ability ID and updates it, or appends if not found
     */
    public CompletableFuture<Boolean> updateAbilityOption(class_2960 abilityId, DefaultOptions options) {
        // Unlike the reads, this write runs once with no rate-limit throttling or retry; it shares
        // the write cooldown with writeAbilityOptions.
        return CompletableFuture.supplyAsync(() -> {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastWriteTimestamp < WRITE_COOLDOWN_MS) {
                long timeLeft = (WRITE_COOLDOWN_MS - (currentTime - lastWriteTimestamp)) / 1000;
                Thematic.LOGGER.info("Update operation is on cooldown. Try again in {} seconds.", timeLeft);
                return false;
            }

            if (!ensureInitialized()) {
                Thematic.LOGGER.warn("Google Sheets service not initialized, cannot update data");
                return false;
            }

            lastWriteTimestamp = System.currentTimeMillis();

            try {
                // Only column A is fetched, enough to find the row whose id matches.
                String searchRange = config.getWorksheetName() + "!A2:A";
                ValueRange response = sheetsService.spreadsheets().values()
                        .get(config.getSpreadsheetId(), searchRange)
                        .execute();
                List<List<Object>> values = response.getValues();
                int targetRow = -1;
                if (values != null) {
                    for (int i = 0; i < values.size(); i++) {
                        // Rows with an empty first cell come back as empty lists and are skipped
                        // but still counted by i, which keeps the row arithmetic right.
                        if (!values.get(i).isEmpty()) {
                            String cellValue = values.get(i).get(0).toString();
                            if (abilityId.toString().equals(cellValue)) {
                                // Index 0 is sheet row 2 because the search began at A2; a match
                                // at i = 3 therefore updates row 5.
                                targetRow = i + 2;
                                // The first matching row wins; later rows with the same id are
                                // left unchanged.
                                break;
                            }
                        }
                    }
                }
                String timestamp = new Date().toString();
                List<Object> row = Arrays.asList(
                        abilityId.toString(),
                        options.cooldown(),
                        options.duration(),
                        options.range(),
                        options.damage(),
                        options.amplifier(),
                        options.disabled(),
                        timestamp
                );
                String updateRange;
                if (targetRow != -1) {
                    updateRange = config.getWorksheetName() + "!A" + targetRow + ":H" + targetRow;
                } else {
                    // For a new id the range names only the columns; append finds the end of the
                    // table itself, and INSERT_ROWS inserts fresh rows instead of overwriting
                    // cells below it.
                    updateRange = config.getWorksheetName() + "!A:H";
                }
                ValueRange valueRange = new ValueRange().setValues(Collections.singletonList(row));
                if (targetRow != -1) {
                    sheetsService.spreadsheets().values()
                            .update(config.getSpreadsheetId(), updateRange, valueRange)
                            .setValueInputOption("RAW")
                            .execute();
                } else {
                    sheetsService.spreadsheets().values()
                            .append(config.getSpreadsheetId(), updateRange, valueRange)
                            .setValueInputOption("RAW")
                            .setInsertDataOption("INSERT_ROWS")
                            .execute();
                }
                Thematic.LOGGER.debug("Updated ability option in Google Sheets: {}", abilityId);
                return true;
            } catch (Exception e) {
                Thematic.LOGGER.error("Error updating ability option in Google Sheets", e);
                return false;
            }
        }, executorService);
    }

    /**
     * Returns null when the row is shorter than index, which happens because the API omits
     * trailing empty cells, or when the cell is null; other values are trimmed.
     */
    private String getStringValue(List<Object> row, int index) {
        if (index >= row.size()) return null;
        Object value = row.get(index);
        return value != null ? value.toString().trim() : null;
    }

    /**
     * Blank or unparseable cells give the default; for example "2.5" fails Integer.parseInt, so an
     * amplifier cell holding it reads as the fallback 1 in parseProjectileRows.
     */
    private int getIntValue(List<Object> row, int index, int defaultValue) {
        String strValue = getStringValue(row, index);
        if (strValue == null || strValue.isEmpty()) return defaultValue;
        try {
            return Integer.parseInt(strValue);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Same fallback rule as getIntValue, using Double.parseDouble, so "2" and "2.5" both parse.
     */
    private double getDoubleValue(List<Object> row, int index, double defaultValue) {
        String strValue = getStringValue(row, index);
        if (strValue == null || strValue.isEmpty()) return defaultValue;
        try {
            return Double.parseDouble(strValue);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Only a blank or missing cell gives the default; any other text is false unless it is "true"
     * or "yes" in any case, or exactly "1". For example "TRUE" gives true while "y" and "0" give
     * false.
     */
    private boolean getBooleanValue(List<Object> row, int index, boolean defaultValue) {
        String strValue = getStringValue(row, index);
        if (strValue == null || strValue.isEmpty()) return defaultValue;
        return "true".equalsIgnoreCase(strValue) || "1".equals(strValue) || "yes".equalsIgnoreCase(strValue);
    }

    public boolean isInitialized() {
        return initialized;
    }

    private boolean ensureInitialized() {
        // Fast path with no lock once the service is up; both volatile state and a built client
        // are required.
        if (initialized && sheetsService != null) {
            return true;
        }

        long now = System.currentTimeMillis();
        // The check and the stamp are one step, so of two reads at once only one waits on the pool
        // for initialize; the other returns and frees its pool thread for it.
        synchronized (this) {
            if (now - lastReinitAttemptTimestamp < REINIT_COOLDOWN_MS) {
                Thematic.LOGGER.warn("Google Sheets re-initialization on cooldown (last attempt {}s ago). Skipping.",
                        (now - lastReinitAttemptTimestamp) / 1000);
                return false;
            }

            lastReinitAttemptTimestamp = now;
        }
        Thematic.LOGGER.warn("Google Sheets service not initialized, attempting to reinitialize...");
        try {
            // Waits at most 30 seconds; a timeout, interruption or failed task is caught below and
            // reported as false.
            Boolean result = initialize().get(30, TimeUnit.SECONDS);
            // Guards the unboxing, so a null result counts as failure rather than throwing.
            return result != null && result;
        } catch (Exception e) {
            Thematic.LOGGER.error("Failed to reinitialize Google Sheets service", e);
            return false;
        }
    }

    /**
     * Read all projectile options from the Google Sheet
     */
    public CompletableFuture<Map<String, ProjectileOptions>> readProjectileOptions() {
        // Same flow as readAbilityOptions against the projectile worksheet; keys are the column A
        // text as read, not converted into another type.
        return CompletableFuture.supplyAsync(() -> {
            if (!ensureInitialized()) {
                return new HashMap<>();
            }

            return retryOnRateLimit(() -> {
                try {
                    // Header row skipped, columns A to H matching the projectile headers.
                    String range = config.getProjectileWorksheetName() + "!A2:H";
                    ValueRange response = sheetsService.spreadsheets().values()
                            .get(config.getSpreadsheetId(), range)
                            .execute();
                    List<List<Object>> values = response.getValues();
                    if (values == null || values.isEmpty()) {
                        Thematic.LOGGER.info("No projectile options found in Google Sheets");
                        return new HashMap<>();
                    }
                    return parseProjectileRows(values);
                } catch (GoogleJsonResponseException e) {
                    // Wrapped for the same reason as in readAbilityOptions: 429s are retried,
                    // other API errors fail the future.
                    throw new RuntimeException(e);
                } catch (Exception e) {
                    Thematic.LOGGER.error("Error reading projectile options from Google Sheets", e);
                    return new HashMap<>();
                }
            }, "readProjectileOptions");
        }, executorService);
    }

    /**
     * Enforce rate limiting for read operations.
     */
    private synchronized void checkReadRate() {
        // Synchronized, so while one read sleeps here the others wait on the lock, and reads pass
        // the limit one by one.
        long now = System.currentTimeMillis();
        long oneMinuteAgo = now - 60000;

        // Sliding one-minute window: timestamps older than 60 s are dropped from the front, and
        // the deque stays in insertion (oldest-first) order. One read at a time checks it, so no
        // other drains it between the check and the peek.
        while (!requestTimestamps.isEmpty() && requestTimestamps.peekFirst() < oneMinuteAgo) {
            requestTimestamps.pollFirst();
        }

        if (requestTimestamps.size() >= MAX_READS_PER_MINUTE) {
            long oldest = requestTimestamps.peekFirst();
            // Sleeps until the oldest stamp leaves the window, plus one extra second. For example,
            // with 25 stamps and the oldest 40 s old, the wait is 60000 - 40000 + 1000 = 21000 ms.
            long waitMs = 60000 - (now - oldest) + 1000;
            Thematic.LOGGER.warn("Approaching Google Sheets read quota ({} reads/min). Throttling for {}ms...",
                    requestTimestamps.size(), waitMs);
            try {
                Thread.sleep(waitMs);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new RuntimeException("Rate limit wait interrupted", e);
            }
        }

        // One stamp per attempt, since retryOnRateLimit calls this on every pass of its loop,
        // retries included.
        requestTimestamps.addLast(now);
    }

    /**
     * Checks if a throwable was caused by a 429 (rate limited) response.
     */
    private static boolean isRateLimited(Throwable t) {
        // Walks the cause chain, so a 429 wrapped in one or more RuntimeExceptions is still
        // recognized; the cause != t check stops on an exception that names itself as its cause.
        if (t instanceof GoogleJsonResponseException) {
            return ((GoogleJsonResponseException) t).getStatusCode() == 429;
        }
        Throwable cause = t.getCause();
        return cause != null && cause != t && isRateLimited(cause);
    }

    /**
     * Retry-wrapped execution: calls checkReadRate() then execute.
     * Retries up to MAX_RETRIES times with exponential backoff on 429 errors.
     */
    private <T> T retryOnRateLimit(Supplier<T> operation, String operationName) {
        // At most MAX_RETRIES + 1 = 4 calls of the operation; only 429 failures are retried.
        int attempt = 0;
        while (true) {
            try {
                checkReadRate();
                return operation.get();
            } catch (Exception e) {
                if (isRateLimited(e) && attempt < MAX_RETRIES) {
                    attempt++;
                    // The shift doubles the delay per attempt: 2000 << 0, 2000 << 1 and 2000 << 2
                    // give 2, 4 and 8 seconds.
                    long delay = BASE_RETRY_DELAY_MS * (1L << (attempt - 1));
                    Thematic.LOGGER.warn("Google Sheets rate limited on {}. Retrying in {}ms (attempt {}/{})",
                            operationName, delay, attempt, MAX_RETRIES);
                    try {
                        Thread.sleep(delay);
                    } catch (InterruptedException ie) {
                        Thread.currentThread().interrupt();
                        throw new RuntimeException("Retry interrupted", ie);
                    }
                } else {
                    // RuntimeExceptions pass through unchanged, so callers of the future see the
                    // same wrapper the operation threw, with its cause intact.
                    if (e instanceof RuntimeException) {
                        throw (RuntimeException) e;
                    }
                    throw new RuntimeException("Operation failed: " + operationName, e);
                }
            }
        }
    }

    /**
     * Batch read both ability and projectile options in a single API call
     */
    public CompletableFuture<AllOptions> readAllOptions() {
        // Both worksheets come back from one batchGet request, which counts as a single read
        // against the per-minute window.
        return CompletableFuture.supplyAsync(() -> {
            if (!ensureInitialized()) {
                return new AllOptions(new HashMap<>(), new HashMap<>());
            }

            return retryOnRateLimit(() -> {
                try {
                    List<String> ranges = Arrays.asList(
                            config.getWorksheetName() + "!A2:H",
                            config.getProjectileWorksheetName() + "!A2:H"
                    );

                    // Both ranges start at row 2 and stop at column H, like the single-sheet
                    // reads.
                    BatchGetValuesResponse response = sheetsService.spreadsheets().values()
                            .batchGet(config.getSpreadsheetId())
                            .setRanges(ranges)
                            .execute();

                    Map<class_2960, DefaultOptions> abilityOptions = new HashMap<>();
                    Map<String, ProjectileOptions> projectileOptions = new HashMap<>();

                    List<ValueRange> valueRanges = response.getValueRanges();

                    // The response keeps the order of the requested ranges, so index 0 is
                    // abilities and index 1 is projectiles; a missing or empty range leaves its
                    // map empty.
                    if (valueRanges != null) {
                        if (valueRanges.size() > 0 && valueRanges.get(0).getValues() != null) {
                            abilityOptions = parseAbilityRows(valueRanges.get(0).getValues());
                        }

                        if (valueRanges.size() > 1 && valueRanges.get(1).getValues() != null) {
                            projectileOptions = parseProjectileRows(valueRanges.get(1).getValues());
                        }
                    }

                    return new AllOptions(abilityOptions, projectileOptions);
                } catch (Exception e) {
                    // A 429 goes up to retryOnRateLimit, which waits and reads again
                    if (isRateLimited(e)) throw new RuntimeException(e);
                    // Here any error other than a 429, including other API errors, yields two
                    // empty maps instead of failing the future, unlike the single-sheet reads.
                    Thematic.LOGGER.error("Error reading options from Google Sheets", e);
                    return new AllOptions(new HashMap<>(), new HashMap<>());
                }
            }, "batchGet");
        }, executorService);
    }

    /**
     * Parse ability rows from Google Sheets
     */
    private Map<class_2960, DefaultOptions> parseAbilityRows(List<List<Object>> values) {
        // A row holding only an id has one cell and is skipped by the size check; when an id
        // repeats, the later row replaces the earlier one in the map.
        Map<class_2960, DefaultOptions> options = new HashMap<>();
        for (List<Object> row : values) {
            try {
                if (row.size() < 2) continue;
                String abilityIdStr = getStringValue(row, COL_ABILITY_ID);
                if (abilityIdStr == null || abilityIdStr.trim().isEmpty()) continue;
                // Built from the raw cell text; if construction throws, the catch below logs it
                // and only this row is dropped.
                class_2960 abilityId = new class_2960(abilityIdStr);
                DefaultOptions.Builder builder = new DefaultOptions.Builder();
                // Blank or unparseable numeric cells become -1.0, and that value is passed to the
                // builder unchanged.
                double cooldownVal = getDoubleValue(row, COL_COOLDOWN, -1.0);
                double durationVal = getDoubleValue(row, COL_DURATION, -1.0);
                double rangeVal = getDoubleValue(row, COL_RANGE, -1.0);
                double damageVal = getDoubleValue(row, COL_DAMAGE, -1.0);
                double amplifierVal = getDoubleValue(row, COL_AMPLIFIER, -1.0);
                boolean disabledVal = getBooleanValue(row, COL_DISABLED, false);

                builder.cooldown(cooldownVal)
                        .duration(durationVal)
                        .range(rangeVal)
                        .damage(damageVal)
                        .amplifier(amplifierVal)
                        .disabled(disabledVal);
                options.put(abilityId, builder.build());
            } catch (Exception e) {
                Thematic.LOGGER.warn("Error parsing ability option row", e);
            }
        }
        Thematic.LOGGER.info("Loaded {} ability options from Google Sheets", options.size());
        return options;
    }

    /**
     * Parse projectile rows from Google Sheets
     */
    private Map<String, ProjectileOptions> parseProjectileRows(List<List<Object>> values) {
        // Same row rules as parseAbilityRows, keyed by the trimmed column A text.
        Map<String, ProjectileOptions> options = new HashMap<>();
        for (List<Object> row : values) {
            try {
                if (row.size() < 2) continue;
                String projectileId = getStringValue(row, 0);
                if (projectileId == null || projectileId.trim().isEmpty()) continue;

                // The size check guarantees this cell exists, so the type is its trimmed text,
                // which may be an empty string.
                String typeStr = getStringValue(row, 1);

                // Fallbacks for blank or unparseable cells: damage 0.0, cooldown 100.0, radius
                // 1.0, duration 60.0, amplifier 1 and disabled false.
                double damage = getDoubleValue(row, 2, 0.0);
                double cooldown = getDoubleValue(row, 3, 100.0);
                double radius = getDoubleValue(row, 4, 1.0);
                double duration = getDoubleValue(row, 5, 60.0);
                int amplifier = getIntValue(row, 6, 1);
                boolean disabled = getBooleanValue(row, 7, false);

                ProjectileOptions projectileOptions = new ProjectileOptions.Builder()
                        .damage(damage)
                        .cooldown(cooldown)
                        .radius(radius)
                        .duration(duration)
                        .amplifier(amplifier)
                        .disabled(disabled)
                        .type(typeStr)
                        .build();

                options.put(projectileId, projectileOptions);
            } catch (Exception e) {
                Thematic.LOGGER.warn("Error parsing projectile option row", e);
            }
        }
        Thematic.LOGGER.info("Loaded {} projectile options from Google Sheets", options.size());
        return options;
    }

    /**
     * Result container for batch reading
     */
    public record AllOptions(Map<class_2960, DefaultOptions> abilityOptions, Map<String, ProjectileOptions> projectileOptions) {
    }

    /**
     * Shutdown the service
     */
    public void shutdown() {
        // Lets queued tasks finish for up to ten seconds, then interrupts them with shutdownNow;
        // an interrupt while waiting also forces shutdown and restores the flag.
        if (executorService != null && !executorService.isShutdown()) {
            executorService.shutdown();
            try {
                if (!executorService.awaitTermination(10, TimeUnit.SECONDS)) {
                    executorService.shutdownNow();
                }
            } catch (InterruptedException e) {
                executorService.shutdownNow();
                Thread.currentThread().interrupt();
            }
        }
        // The instance is dropped as well, so the next getInstance (a server started again in the
        // same process) builds a service with a live pool.
        initialized = false;
        instance = null;
        Thematic.LOGGER.info("Google Sheets service shutdown");
    }
}
