/*
 * Holds the mod's user settings as public fields that Gson turns into JSON and back, with one
 * getter per setting for callers. load builds the instance at startup from thematic-config.json,
 * or else migrates the legacy .json5 file, or else falls back to the field defaults. save writes
 * the whole object back to the new file. Because Gson serializes by field name, renaming a field
 * changes its JSON key, and existing files then lose that value and fall back to its default.
 */
package bond.thematic.api.config;

import bond.thematic.mod.Thematic;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import net.fabricmc.loader.api.FabricLoader;

public class ThematicConfig {
    /**
     * Static fields such as this one and the file handles are skipped by Gson, so only the
     * instance settings reach the file.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Both paths are resolved once, when the class loads, against Fabric's config directory.
     */
    private static final File CONFIG_FILE = FabricLoader.getInstance().getConfigDir().resolve("thematic-config.json").toFile();
    private static final File OLD_CONFIG_FILE = FabricLoader.getInstance().getConfigDir().resolve("thematic-config.json5").toFile();

    public float punchCooldown = 1.0f;
    public boolean disablePointBlankRecipes = true;
    public boolean disableStatusEffectParticles = true;
    public boolean autoFillGuns = true;
    public boolean autoSwapUtility = true;
    public boolean toggleableGrappleArrow = true;
    public boolean startersEnabled = true;
    /**
     * The text in braces is placeholder names, kept literally in the saved file.
     */
    public String deathMessage = "{killed} {killedArmor} was defeated by {attacker} {attackerArmor} ({health} ❤).";
    public boolean overrideDeathMessage = true;
    public boolean customJoinButton = true;
    public boolean purpleSplashText = true;
    public boolean hideNameTagsIfFar = true;
    public boolean onlyHideNameTagsWithSuits = false;
    public boolean overrideHealthBarUI = true;
    public boolean overrideFoodBarUI = true;
    public boolean disableSuitHunger = true;
    public boolean hideSuits = true;
    public String[] noGriefWorlds = {"thematic:gotham"};
    public String[] intangibilityBlocks = {"minecraft:obsidian", "minecraft:bedrock", "minecraft:barrier"};
    public String[] startItems = {"thematic:thematic#1", "thematic:wallet#1"};

    public boolean autoInstallOfficialPack = true;
    /**
     * This default is evaluated on each construction, so it is true only in a development
     * environment unless a loaded file supplies its own value.
     */
    public boolean hotReload = FabricLoader.getInstance().isDevelopmentEnvironment();
    public String[] hotReloadPaths = {"src/main/resources"};

    public boolean googleSheetsEnabled = false;
    public String googleSheetsSpreadsheetId = "";
    public String googleSheetsWorksheetName = "Sheet1";
    public String googleSheetsProjectileWorksheetName = "Projectiles";
    public String googleSheetsServiceAccountKeyPath = "./config/google-sheets-service-account.json";
    public boolean googleSheetsSyncOnServerStart = true;
    public boolean googleSheetsSyncOnSave = true;
    public boolean googleSheetsBatchUpdates = true;
    public int googleSheetsSyncIntervalMinutes = 5;
    public boolean googleSheetsFallbackToScoreboard = true;
    public int googleSheetsRetryAttempts = 3;
    public int googleSheetsRequestTimeoutSeconds = 30;
    /**
     * Root URL of the Sheets API. Runs against a stand-in server name its address here.
     */
    public String googleSheetsRootUrl = "https://sheets.googleapis.com/";

    public void save() {
        // Overwrites the whole file with every instance field, pretty-printed. An IOException is
        // logged and swallowed, so callers cannot tell whether the write succeeded.
        try (FileWriter writer = new FileWriter(CONFIG_FILE)) {
            GSON.toJson(this, writer);
        } catch (IOException e) {
            Thematic.LOGGER.error("Failed to save config", e);
        }
    }

    /**
     * Gson builds the object with the no-argument constructor, so keys missing from the file keep
     * the defaults set in the field initializers.
     */
    public static ThematicConfig load() {
        if (CONFIG_FILE.exists()) {
            try (FileReader reader = new FileReader(CONFIG_FILE)) {
                // Only read errors are caught here. Malformed JSON raises Gson's unchecked
                // exception out of load. An empty file yields defaults.
                ThematicConfig config = GSON.fromJson(reader, ThematicConfig.class);
                return config != null ? config : new ThematicConfig();
            } catch (IOException e) {
                // After a read failure, control falls through to the final return, so defaults are
                // used and the legacy file is not tried.
                Thematic.LOGGER.error("Failed to load config", e);
            }
        } else if (OLD_CONFIG_FILE.exists()) {
            Thematic.LOGGER.info("Found legacy config file (thematic-config.json5), migrating to thematic-config.json...");
            try (FileReader reader = new FileReader(OLD_CONFIG_FILE)) {
                // Lenient parsing accepts JSON5-like input, such as comments and unquoted names,
                // which the strict GSON instance would reject.
                Gson lenientGson = new GsonBuilder().setLenient().create();
                ThematicConfig config = lenientGson.fromJson(reader, ThematicConfig.class);

                if (config != null) {
                    // Writes the migrated values to the .json path so the next load takes the
                    // first branch. The legacy file is left in place.
                    config.save();
                    Thematic.LOGGER.info("Migration successful.");
                    return config;
                }
            } catch (IOException e) {
                Thematic.LOGGER.error("Failed to migrate legacy config", e);
            }
        }
        
        // Reached when neither file exists, when reading fails, or when the legacy file parses to
        // null. None of these cases write a file.
        return new ThematicConfig();
    }

    public float punchCooldown() {
        return punchCooldown;
    }

    public boolean disablePointBlankRecipes() {
        return disablePointBlankRecipes;
    }

    public boolean disableStatusEffectParticles() {
        return disableStatusEffectParticles;
    }

    public boolean autoFillGuns() {
        return autoFillGuns;
    }

    public boolean autoSwapUtility() {
        return autoSwapUtility;
    }
    
    public boolean toggleableGrappleArrow() {
        return toggleableGrappleArrow;
    }

    public boolean startersEnabled() {
        return startersEnabled;
    }

    public String deathMessage() {
        return deathMessage;
    }

    public boolean overrideDeathMessage() {
        return overrideDeathMessage;
    }

    public boolean customJoinButton() {
        return customJoinButton;
    }

    public boolean purpleSplashText() {
        return purpleSplashText;
    }

    public boolean hideNameTagsIfFar() {
        return hideNameTagsIfFar;
    }

    public boolean onlyHideNameTagsWithSuits() {
        return onlyHideNameTagsWithSuits;
    }

    public boolean overrideHealthBarUI() {
        return overrideHealthBarUI;
    }

    public boolean overrideFoodBarUI() {
        return overrideFoodBarUI;
    }

    public boolean disableSuitHunger() {
        return disableSuitHunger;
    }
    
    public boolean hideSuits() {
        return hideSuits;
    }

    /**
     * The array getters return the stored arrays themselves, so element changes made by a caller
     * show up in this config and in the next save.
     */
    public String[] noGriefWorlds() {
        return noGriefWorlds;
    }

    public String[] intangibilityBlocks() {
        return intangibilityBlocks;
    }

    public String[] startItems() {
        return startItems;
    }

    public boolean autoInstallOfficialPack() {
        return autoInstallOfficialPack;
    }

    public boolean googleSheetsEnabled() { 
        return googleSheetsEnabled; 
    }
    
    public String googleSheetsSpreadsheetId() { 
        return googleSheetsSpreadsheetId; 
    }
    
    public String googleSheetsWorksheetName() { 
        return googleSheetsWorksheetName; 
    }
    
    public String googleSheetsProjectileWorksheetName() { 
        return googleSheetsProjectileWorksheetName; 
    }
    
    public String googleSheetsServiceAccountKeyPath() { 
        return googleSheetsServiceAccountKeyPath; 
    }
    
    public boolean googleSheetsSyncOnServerStart() { 
        return googleSheetsSyncOnServerStart; 
    }
    
    public boolean googleSheetsSyncOnSave() { 
        return googleSheetsSyncOnSave; 
    }
    
    public boolean googleSheetsBatchUpdates() { 
        return googleSheetsBatchUpdates; 
    }
    
    public int googleSheetsSyncIntervalMinutes() { 
        return googleSheetsSyncIntervalMinutes; 
    }
    
    public boolean googleSheetsFallbackToScoreboard() { 
        return googleSheetsFallbackToScoreboard; 
    }
    
    public int googleSheetsRetryAttempts() { 
        return googleSheetsRetryAttempts; 
    }
    
    public int googleSheetsRequestTimeoutSeconds() { 
        return googleSheetsRequestTimeoutSeconds; 
    }

    public String googleSheetsRootUrl() {
        return googleSheetsRootUrl;
    }
}
