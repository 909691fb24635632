package bond.thematic.api.registries.data;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a defaults file shipped in the mod's resources: comma-separated, a header line first, the
 * same columns as the matching worksheet. Cells are trimmed; a missing or blank cell takes the
 * caller's default, as in the sheet.
 */
public final class DefaultsCsv {
    private DefaultsCsv() {
    }

    /**
     * The data rows, header dropped; blank lines and rows without an id are skipped. A missing file
     * gives no rows.
     */
    public static List<String[]> read(String resource) {
        List<String[]> rows = new ArrayList<>();
        InputStream in = DefaultsCsv.class.getResourceAsStream(resource);
        if (in == null) {
            return rows;
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            reader.readLine();
            for (String line; (line = reader.readLine()) != null; ) {
                String[] cells = line.split(",", -1);
                for (int i = 0; i < cells.length; i++) {
                    cells[i] = cells[i].trim();
                }
                if (!cells[0].isEmpty()) {
                    rows.add(cells);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return rows;
    }

    public static double number(String[] row, int index, double blank) {
        return index < row.length && !row[index].isEmpty() ? Double.parseDouble(row[index]) : blank;
    }

    public static boolean flag(String[] row, int index) {
        return index < row.length && ("true".equalsIgnoreCase(row[index]) || "yes".equalsIgnoreCase(row[index])
                || "1".equals(row[index]));
    }
}
