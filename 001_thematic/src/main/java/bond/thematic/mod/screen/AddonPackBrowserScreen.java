/*
 * Shows a three-tab screen for managing addon packs: installed local packs to enable or disable,
 * collections to show or hide, and a browse tab of remote packs to download. Remote lists are
 * fetched on background threads, and each result is applied back on the client through execute,
 * where refreshList rebuilds the one list widget for the current tab. In the installed and
 * collection tabs the search box filters by case-insensitive substring. In the browse tab a query
 * of three or more characters instead starts a CurseForge search whose result replaces
 * searchResults.
 */
package bond.thematic.mod.screen;

import bond.thematic.api.registries.armors.Collection;
import bond.thematic.api.registries.armors.PackManager;
import bond.thematic.mod.Thematic;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_350;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_6382;

import org.jetbrains.annotations.Nullable;

public class AddonPackBrowserScreen extends class_437 {
    private final class_437 parent;
    private PackListWidget list;
    private class_342 searchBox;
    /**
     * Opening the screen always starts on the installed tab.
     */
    private Tab currentTab = Tab.INSTALLED;
    /**
     * What the browse tab lists; empty until the approved-pack fetch or a search fills it.
     */
    private List<PackManager.RemotePackInfo> searchResults = new ArrayList<>();
    /**
     * Kept apart from searchResults so that clearing a search can bring the approved packs back.
     */
    private List<PackManager.RemotePackInfo> approvedPacks = new ArrayList<>();

    enum Tab { INSTALLED, COLLECTIONS, BROWSE }

    private static final class_2960 BACKGROUND_TEXTURE = class_2960.method_43902("thematic", "textures/gui/pack_browser_bg.png");

    public AddonPackBrowserScreen(class_437 parent) {
        super(class_2561.method_43471("screen.thematic.pack_browser"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // The fetch starts only while nothing is listed for browsing, and inside execute
        // searchResults is replaced only if still empty, so a search that finished first is not
        // overwritten.
        if (searchResults.isEmpty()) {
            new Thread(() -> {
                try {
                    List<PackManager.RemotePackInfo> approved = PackManager.getApprovedPacks();
                    // If field_22787 is unset the fetched list is dropped and nothing is applied.
                    if (this.field_22787 != null) {
                        this.field_22787.execute(() -> {
                            // Set, not added to, so a second fetch (init again on a resize) lists each pack once
                            approvedPacks = approved;
                            if (searchResults.isEmpty()) searchResults = approved;
                            if (currentTab == Tab.BROWSE) refreshList();
                        });
                    }
                } catch (Exception e) {
                    // A failed fetch is only logged; the browse tab keeps whatever it already had.
                    Thematic.LOGGER.error("Failed to fetch approved packs", e);
                }
            }).start();
        }

        // Leaves 30 pixels on each side, matching the 30 passed to list.method_25333 below; a
        // width of 480 gives 420.
        int contentWidth = this.field_22789 - 60;

        // Tabs sit at x 30, 115 and 200, each 80 wide, which leaves 5 pixels between them.
        int tabY = 40;
        this.method_37063(class_4185.method_46430(class_2561.method_43471("tab.thematic.installed"), b -> {
            this.currentTab = Tab.INSTALLED;
            refreshList();
        }).method_46434(30, tabY, 80, 20).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43471("tab.thematic.collections"), b -> {
            this.currentTab = Tab.COLLECTIONS;
            refreshList();
        }).method_46434(115, tabY, 80, 20).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43471("tab.thematic.browse"), b -> {
            this.currentTab = Tab.BROWSE;
            refreshList();
        }).method_46434(200, tabY, 80, 20).method_46431());

        // Placed 150 from the right edge and 120 wide, so it ends 30 pixels from the edge.
        this.searchBox = new class_342(this.field_22793, this.field_22789 - 150, tabY, 120, 20, class_2561.method_43471("search.thematic.packs"));
        this.searchBox.method_47404(class_2561.method_43471("search.thematic.packs.placeholder"));
        // Every change of the text calls onSearch, which is where both the local filtering and the
        // remote search start.
        this.searchBox.method_1863(this::onSearch);
        this.method_37063(this.searchBox);

        // The list runs from y 70 down to 40 above the bottom, with 40-pixel rows, inside the
        // frame drawn from y 65 in method_25394.
        this.list = new PackListWidget(this.field_22787, contentWidth, this.field_22790, 70, this.field_22790 - 40, 40);
        this.list.method_25333(30);
        this.method_37063(this.list);

        // Done returns to the screen this one was opened from.
        this.method_37063(class_4185.method_46430(class_2561.method_43471("gui.done"), b -> this.field_22787.method_1507(this.parent))
                .method_46434(this.field_22789 / 2 - 100, this.field_22790 - 30, 200, 20).method_46431());

        // Fills the list for the current tab; each tab button sets currentTab before calling
        // refreshList for the same reason.
        refreshList();
    }

    private void onSearch(String query) {
        // More than two characters are needed, so "bat" starts a remote search while "ba" just
        // refreshes; outside the browse tab no remote search ever starts.
        if (this.currentTab == Tab.BROWSE && query.length() > 2) {
            new Thread(() -> {
                try {
                    // The remote search runs on this worker thread, and only its result is handed
                    // to the client thread.
                    List<PackManager.RemotePackInfo> results = PackManager.searchCurseForge(query);
                    this.field_22787.execute(() -> {
                        // Only the answer to what the box holds now is shown; an older search's is dropped
                        if (!query.equals(searchBox.method_1882())) return;
                        this.searchResults = results;
                        refreshList();
                    });
                } catch (Exception e) {
                    // A failed search is only logged, so the previous results stay listed.
                    Thematic.LOGGER.error("Search failed", e);
                }
            }).start();
        } else {
            // A search cleared in the Browse tab shows the approved packs again
            if (this.currentTab == Tab.BROWSE) this.searchResults = approvedPacks;
            refreshList();
        }
    }

    /**
     * Rebuilds the whole list from scratch; the lowercased query filters only the installed and
     * collection tabs, since browse results come already filtered by the search.
     */
    private void refreshList() {
        list.clear();
        String query = searchBox.method_1882().toLowerCase();

        if (currentTab == Tab.INSTALLED) {
            for (PackManager.LocalPackInfo pack : PackManager.getLocalPacks()) {
                // An empty query keeps every pack.
                if (!query.isEmpty() && !pack.name().toLowerCase().contains(query)) continue;
                list.add(list.new LocalPackEntry(pack));
            }
        } else if (currentTab == Tab.COLLECTIONS) {
            for (Collection collection : Thematic.getCollections()) {
                if (!query.isEmpty() && !collection.getID().toLowerCase().contains(query)) continue;
                list.add(list.new CollectionEntry(collection));
            }
        } else {
            // Browse rows come straight from searchResults, with no local filter applied.
            for (PackManager.RemotePackInfo pack : searchResults) {
                list.add(list.new RemotePackEntry(pack));
            }
        }
    }

    /**
     * Lets other code rebuild the list, for example after pack state changes elsewhere.
     */
    public void refresh() {
        refreshList();
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context);
        // The title is centred at y 15, above the tab row at y 40.
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 15, 0xFFFFFF);

        // GUI Frame
        context.method_25294(25, 65, this.field_22789 - 25, this.field_22790 - 40, 0x80000000);

        // Drawn after the frame so the tabs, search box and list appear on top of it.
        super.method_25394(context, mouseX, mouseY, delta);
    }

    /**
     * An inner class, so its entries can call the screen's refreshList and font directly.
     */
    class PackListWidget extends class_350<PackListWidget.PackEntry> {
        public PackListWidget(class_310 client, int width, int height, int top, int bottom, int entryHeight) {
            super(client, width, height, top, bottom, entryHeight);
        }

        public void clear() { this.method_25339(); }
        public void add(PackEntry entry) { this.method_25321(entry); }
        /**
         * Rows are drawn 20 pixels narrower than field_22742.
         */
        public int method_25322() { return field_22742 - 20; }
        @Override protected int method_25329() { return this.method_25342() + field_22742 - 6; } // Scrollbar to the right
        @Override public void method_37020(class_6382 builder) {}
        @Nullable
        @Override
        public class_364 method_25399() {
            return super.method_25336();
        }

        /**
         * Common base that lets the three row kinds share one list.
         */
        abstract class PackEntry extends class_350.class_351<PackEntry> {}

        class LocalPackEntry extends PackEntry {
            private final PackManager.LocalPackInfo pack;
            public LocalPackEntry(PackManager.LocalPackInfo pack) { this.pack = pack; }
            @Override
            public void method_25343(class_332 context, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float tickDelta) {
                context.method_27535(AddonPackBrowserScreen.this.field_22793, class_2561.method_43470(pack.name()).method_27692(class_124.field_1067), x + 5, y + 5, 0xFFFFFF);
                context.method_27535(AddonPackBrowserScreen.this.field_22793, class_2561.method_43470(pack.enabled() ? "Enabled" : "Disabled").method_27692(pack.enabled() ? class_124.field_1060 : class_124.field_1061), x + 5, y + 18, 0xAAAAAA);

                // The drawn button sits 70 pixels in from the row's right end, 60 wide and 20
                // tall, with its label centred at buttonX + 30.
                int buttonX = x + entryWidth - 70;
                context.method_25294(buttonX, y + 10, buttonX + 60, y + 30, hovered ? 0x60FFFFFF : 0x30FFFFFF);
                context.method_25300(AddonPackBrowserScreen.this.field_22793, pack.enabled() ? "Disable" : "Enable", buttonX + 30, y + 15, 0xFFFFFF);
            }
            @Override
            public boolean method_25402(double mouseX, double mouseY, int button) {
                // Asks for the opposite of the state captured in this row; refreshList then builds
                // new rows from getLocalPacks so the new state is shown.
                PackManager.togglePack(pack.name(), !pack.enabled());
                refreshList();
                return true;
            }
        }

        class RemotePackEntry extends PackEntry {
            private final PackManager.RemotePackInfo pack;
            public RemotePackEntry(PackManager.RemotePackInfo pack) { this.pack = pack; }
            @Override
            public void method_25343(class_332 context, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float tickDelta) {
                context.method_27535(AddonPackBrowserScreen.this.field_22793, class_2561.method_43470(pack.name()).method_27695(class_124.field_1067, class_124.field_1065), x + 5, y + 5, 0xFFFFFF);
                context.method_27535(AddonPackBrowserScreen.this.field_22793, class_2561.method_43470(pack.author()).method_27692(class_124.field_1056), x + 5, y + 18, 0xAAAAAA);

                int buttonX = x + entryWidth - 70;
                context.method_25294(buttonX, y + 10, buttonX + 60, y + 30, 0x6000FF00);
                context.method_25300(AddonPackBrowserScreen.this.field_22793, "Install", buttonX + 30, y + 15, 0xFFFFFF);
            }
            @Override
            public boolean method_25402(double mouseX, double mouseY, int button) {
                // The download runs on its own thread, and once downloadPack returns the rebuild
                // is queued on the client through field_22740.execute rather than touching the
                // list from the worker.
                new Thread(() -> {
                    PackManager.downloadPack(pack.url(), pack.name());
                    PackListWidget.this.field_22740.execute(() -> refreshList());
                }).start();
                return true;
            }
        }

        class CollectionEntry extends PackEntry {
            private final Collection collection;
            public CollectionEntry(Collection collection) { this.collection = collection; }
            @Override
            public void method_25343(class_332 context, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float tickDelta) {
                // The state is read from PackManager on every frame instead of being stored in the
                // row.
                boolean enabled = PackManager.isCollectionEnabled(collection.getID());
                context.method_27535(AddonPackBrowserScreen.this.field_22793, class_2561.method_43470(collection.getID()).method_27695(class_124.field_1067, class_124.field_1075), x + 5, y + 5, 0xFFFFFF);
                context.method_27535(AddonPackBrowserScreen.this.field_22793, class_2561.method_43470(enabled ? "Active" : "Hidden").method_27692(enabled ? class_124.field_1060 : class_124.field_1080), x + 5, y + 18, 0xAAAAAA);

                int buttonX = x + entryWidth - 70;
                context.method_25294(buttonX, y + 10, buttonX + 60, y + 30, hovered ? 0x60FFFFFF : 0x30FFFFFF);
                context.method_25300(AddonPackBrowserScreen.this.field_22793, enabled ? "Disable" : "Enable", buttonX + 30, y + 15, 0xFFFFFF);
            }
            @Override
            public boolean method_25402(double mouseX, double mouseY, int button) {
                // Reads the current state again at click time and asks for its opposite.
                PackManager.toggleCollection(collection.getID(), !PackManager.isCollectionEnabled(collection.getID()));
                refreshList();
                return true;
            }
        }
    }
}
