package bond.thematic.api.registries.data;

import bond.thematic.mod.Thematic;

/**
 * The Sheets settings, read from ThematicConfig's googleSheets* keys on every call, so a reloaded
 * or edited config takes effect without a new instance. Each getter names its key:
 * getSpreadsheetId reads googleSheetsSpreadsheetId, and so on.
 */
public class GoogleSheetsConfig {
    private static final GoogleSheetsConfig INSTANCE = new GoogleSheetsConfig();

    private GoogleSheetsConfig() {
    }

    public static GoogleSheetsConfig getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return Thematic.config != null && Thematic.config.googleSheetsEnabled();
    }

    /**
     * Every setting the service needs to reach a worksheet is present.
     */
    public boolean isValid() {
        return Thematic.config != null
                && !isBlank(getSpreadsheetId())
                && !isBlank(getWorksheetName())
                && !isBlank(getProjectileWorksheetName())
                && !isBlank(getServiceAccountKeyPath())
                && !isBlank(getRootUrl());
    }

    public String getSpreadsheetId() {
        return Thematic.config.googleSheetsSpreadsheetId();
    }

    public String getWorksheetName() {
        return Thematic.config.googleSheetsWorksheetName();
    }

    public String getProjectileWorksheetName() {
        return Thematic.config.googleSheetsProjectileWorksheetName();
    }

    public String getServiceAccountKeyPath() {
        return Thematic.config.googleSheetsServiceAccountKeyPath();
    }

    public String getRootUrl() {
        return Thematic.config.googleSheetsRootUrl();
    }

    private static boolean isBlank(String value) {
        return value == null || value.isBlank();
    }
}
