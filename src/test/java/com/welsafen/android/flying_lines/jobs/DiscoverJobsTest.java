package com.welsafen.android.flying_lines.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welsafen.android.flying_lines.AppDriver;
import com.welsafen.android.flying_lines.BackendAddress;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.view.FgtActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DiscoverJobsTest {
    /** Opens FgtActivity screen id as FgtActivity.startActivity(context, id, bundle) does. */
    static AppDriver open(int id, Bundle bundle) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FgtActivity.class);
        intent.putExtra("id", id);
        if (bundle != null) intent.putExtra("bundle", bundle);
        AppDriver app = new AppDriver().start(intent);
        app.waitFor(1000);
        return app;
    }

    static boolean logged(String line) {
        return BackendAddress.server().log.contains(line);
    }

    // J25 browse the genres, open one: its books, most popular first
    @Test
    public void genreListsItsBooksInTheChosenOrder() throws Exception {
        AppDriver app = open(8, null);
        app.tap("Fantasy");
        app.waitFor(1000);
        List<String> t = app.texts();
        assertTrue(logged("POST /noveltag/getNovelByCategoryid/1/2?novelType=0"));
        assertTrue(t.indexOf("The Lantern Road") >= 0 && t.indexOf("The Lantern Road") < t.indexOf("Paper Dragons"));
        assertFalse(t.contains("Iron Meridian"));
    }

    // J25 the filter sheet of the genre page ("ALL GENRE"): only the ongoing books
    @Test
    public void filterNarrowsTheGenreToOngoingBooks() throws Exception {
        Bundle b = new Bundle();
        b.putInt("type", 1);
        b.putInt("id", -1);
        AppDriver app = open(49, b);
        assertTrue(app.texts().toString(), app.texts().contains("Iron Meridian"));
        app.tap("iv_screen");
        app.tap("Ongoing");
        app.tap("tv_sub");
        app.waitFor(1000);
        List<String> t = app.texts();
        assertTrue(logged("POST /noveltag/getNovelByCategoryid/-1/2?novelType=0&status=0"));
        assertTrue(t.toString(), t.contains("Second Spring"));
        assertFalse(t.toString(), t.contains("Iron Meridian"));
    }

    // J25 a tag's books (from a book's tag chip), "Overall" first
    @Test
    public void tagListsItsBooks() throws Exception {
        Bundle b = new Bundle();
        b.putInt("type", 2);
        b.putInt("id", 12);
        AppDriver app = open(49, b);
        List<String> t = app.texts();
        assertTrue(logged("POST /noveltag/getNovelByTag/12/6?novelType=0"));
        assertTrue(t.toString(), t.contains("Adventure"));
        assertEquals(t.toString(), "Iron Meridian", t.get(t.indexOf("Latest Update") + 1));
        assertFalse(t.contains("Second Spring"));
    }

    // J26 the rankings: tabs from the ranking types, the first ranking's books highest first
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h1600dp-xhdpi") // the start's screen and text,
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // where tab names broke
    public void rankingShowsBooksByRank() throws Exception {
        AppDriver app = open(87, null);
        List<String> t = app.texts();
        assertTrue(t.contains("Top Rated"));
        assertTrue(t.indexOf("Iron Meridian") >= 0 && t.indexOf("Iron Meridian") < t.indexOf("The Lantern Road"));
        app.recreate(); // turning the phone: the system makes the ranking pages anew from their saved state
        t = app.texts();
        assertTrue(t.indexOf("Iron Meridian") >= 0 && t.indexOf("Iron Meridian") < t.indexOf("The Lantern Road"));
        // J23 Home's "see all" links name the tab by its place (NewHomeTypeAdapter): 0 Popular, 1 Trending, 2 New Arrivals,
        // 3 Completed; Trending's opens on Trending
        Bundle b = new Bundle();
        b.putString("BookDetailsActivity", "NewHomeTypeAdapter");
        b.putInt("numbers", 1);
        app = open(87, b);
        com.google.android.material.tabs.TabLayout tabs = (com.google.android.material.tabs.TabLayout) app.find("tab_layout");
        String[] names = {"Popular", "Trending", "New Arrivals", "Completed"};
        for (int i = 0; i < names.length; i++) { // each name reads whole, on one line
            assertEquals(names[i], tabs.getTabAt(i).getText().toString());
            android.view.ViewGroup tab = tabs.getTabAt(i).view;
            for (int j = 0; j < tab.getChildCount(); j++) {
                if (tab.getChildAt(j) instanceof android.widget.TextView) assertEquals(names[i], 1, ((android.widget.TextView) tab.getChildAt(j)).getLineCount());
            }
        }
        assertEquals(1, tabs.getSelectedTabPosition());
        // the Completed tab lists the completed books only
        tabs.getTabAt(3).select();
        app.settle(300);
        android.view.View page = ((androidx.fragment.app.FragmentPagerAdapter) ((androidx.viewpager.widget.ViewPager)
                app.find("vp_book_list")).getAdapter()).getItem(3).getView();
        List<com.welsafen.android.flying_lines.bean.BookItemBean> completed = ((com.welsafen.android.flying_lines.view.adapter.RankingListAdapter)
                ((androidx.recyclerview.widget.RecyclerView) page.findViewById(R.id.rv_list)).getAdapter()).getData();
        assertFalse(completed.isEmpty());
        for (com.welsafen.android.flying_lines.bean.BookItemBean book : completed) assertEquals(book.getName(), 1, book.getStatus());
    }

    // J27 a theme section from a Home module: its books, the ones of Home's card, in the card's order
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h1600dp-xhdpi") // the start's screen, which shows the four
    public void themeSectionShowsItsBooks() throws Exception {
        Bundle b = new Bundle();
        b.putString("TITLE_KEY", "Long Roads");
        b.putInt("SELECT_THEME_ID", 1);
        AppDriver app = open(86, b);
        List<String> t = app.texts();
        assertTrue(t.contains("Iron Meridian"));
        assertFalse(t.contains("Winter Letters"));
        String[] card = {"The Lantern Road", "Iron Meridian", "Paper Dragons", "Second Spring"};
        for (int i = 1; i < card.length; i++) assertTrue(t.toString(), t.indexOf(card[i - 1]) < t.indexOf(card[i]));
    }

    // J28 the VIP free library: the VIP books
    @Test
    public void vipFreeLibraryListsVipBooks() throws Exception {
        AppDriver app = open(73, null);
        List<String> t = app.texts();
        assertTrue(t.contains("Second Spring"));
        assertFalse(t.contains("Iron Meridian"));
    }

    // J29 the advance-read books
    @Test
    public void advanceReadListsBooksWithAdvanceChapters() throws Exception {
        AppDriver app = open(84, null);
        List<String> t = app.texts();
        assertTrue(t.contains("Iron Meridian"));
        assertTrue(t.contains("2 chs. ahead"));
        app.tap("iv_more_plan");
        assertTrue(logged("GET /userpay/goods/first/look/list?novelId=103"));
    }

    // J24 store search: popular searches, then a keyword's matches; submitting it records the search, opening a result
    // counts a hit for the book
    @Test
    public void searchFindsBooksByKeyword() throws Exception {
        AppDriver app = open(54, null);
        assertTrue(app.texts().contains("Lantern"));
        android.view.View tag = app.find("Lantern"); // a popular tag is as wide as its word
        assertTrue(tag.getWidth() < ((android.view.View) tag.getParent()).getWidth() / 2);
        app.type("et_search", "iron");
        List<String> t = app.texts();
        assertTrue(t.contains("Iron Meridian"));
        assertFalse(t.contains("The Lantern Road"));
        ((EditText) app.find("et_search")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.settle(500);
        JsonObject state = BackendAddress.server().state.seed;
        assertEquals(1, state.getAsJsonObject("discoverSearchCounts").get("iron").getAsInt());
        app.tap("Iron Meridian");
        assertEquals("NewBookDetailsActivity", app.activity().getClass().getSimpleName());
        assertEquals(1, BackendAddress.server().state.book(103).get("searchHits").getAsInt());
        // the book page's cover is the result's picture
        android.graphics.drawable.Drawable pic = ((android.widget.ImageView) app.find("iv_home_top").findViewById(R.id.iv_cover_img)).getDrawable();
        assertTrue(String.valueOf(pic), served(pic));
    }

    // J24 search in my library (from the Library tab): only the books in the user's library are found
    @Test
    public void librarySearchFindsOnlyLibraryBooks() throws Exception {
        JsonObject u = BackendAddress.signedIn("Lib");
        u.getAsJsonArray("library").add(101);
        Bundle b = new Bundle();
        b.putInt("type", 1);
        AppDriver app = open(54, b);
        app.type("et_search", "a");
        assertTrue(logged("GET /el/collection/search?searchContent=a&pageNo=1&pageSize=300"));
        assertTrue(app.texts().contains("The Lantern Road"));
        assertFalse(app.texts().contains("Paper Dragons"));
    }

    // J30 recommendations after the first-run "downloaded from" pick
    @Test
    public void recommendationShowsABookWithItsOpening() throws Exception {
        SPUtils.getInstance(RuntimeEnvironment.getApplication()).put("cache:guide_select_from", 13);
        AppDriver app = open(82, null);
        List<String> t = app.texts();
        assertTrue(t.contains("Iron Meridian"));
        assertTrue(t.contains("1: The Call"));
    }

    /** Whether a picture is one the stand-in served (a loaded bitmap), not blank and not a placeholder resource. */
    static boolean served(android.graphics.drawable.Drawable pic) {
        return pic instanceof android.graphics.drawable.BitmapDrawable && org.robolectric.Shadows.shadowOf(pic).getCreatedFromResId() == -1;
    }

    static int count(List<String> list, String what) {
        int n = 0;
        for (String s : list) if (s.equals(what)) n++;
        return n;
    }

    /** Brings Home's rows into view one by one until found gives a view, and returns it. */
    static <V extends android.view.View> V rowWith(AppDriver app, androidx.recyclerview.widget.RecyclerView home,
            java.util.function.Supplier<V> found) throws Exception {
        V v = null;
        for (int p = 0; v == null; p++) {
            home.scrollToPosition(p);
            app.settle(100);
            v = found.get();
        }
        return v;
    }

    // J23 a theme card of three books: the header shows the first, the grid the other two, a tap opens the tapped one
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h1600dp-xhdpi")
    public void themeCardOfThreeBooksOpensTheTappedOne() throws Exception {
        BackendAddress.server().state.seed.getAsJsonArray("discoverThemeSections").get(0).getAsJsonObject()
                .add("novelIds", com.google.gson.JsonParser.parseString("[101, 103, 201]"));
        AppDriver app = new AppDriver().launch();
        app.waitFor(3000);
        app.skipGuide();
        androidx.recyclerview.widget.RecyclerView home = (androidx.recyclerview.widget.RecyclerView) app.find("rv_home_list");
        android.view.View head = rowWith(app, home, () -> home.findViewById(R.id.include_head));
        androidx.recyclerview.widget.RecyclerView grid = ((android.view.View) head.getParent()).findViewById(R.id.rv_list);
        assertEquals(2, grid.getAdapter().getItemCount());
        grid.getChildAt(1).performClick();
        app.settle(500);
        assertEquals("NewBookDetailsActivity", app.where());
        assertTrue(app.texts().contains("Paper Dragons"));
    }

    // J23 the Home tab: module rows, then daily updates page by page as the list is pulled up, and pull to refresh
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h1600dp-xhdpi") // the start's screen, on which the header's cover grew
    public void homeShowsModulesThenDailyUpdatesAndRefreshes() throws Exception {
        JsonObject seed = BackendAddress.server().state.seed; // a New Arrivals row too, as the backend may serve one
        seed.getAsJsonArray("homeModules").get(0).getAsJsonArray().add(com.google.gson.JsonParser.parseString("{moduleId: '8', name: NEW_ARRIVAIS, title: 'New Arrivals'}"));
        seed.getAsJsonObject("homeModuleBooks").add("8", com.google.gson.JsonParser.parseString("[106, 107, 108]"));
        AppDriver app = new AppDriver().launch();
        app.waitFor(3000);
        app.skipGuide();
        assertTrue(app.texts().contains("The Lantern Road"));
        androidx.recyclerview.widget.RecyclerView home = (androidx.recyclerview.widget.RecyclerView) app.find("rv_home_list");
        // the Popular row's page lays out all three of its books
        androidx.recyclerview.widget.RecyclerView popular = rowWith(app, home, () -> home.findViewById(R.id.rv_home_popular_list));
        assertEquals(3, popular.getChildCount());
        assertTrue(popular.getChildAt(2).getBottom() <= popular.getHeight());
        // New Arrivals' names stand apart in its row
        android.view.View title = rowWith(app, home, () -> app.texts().contains("New Arrivals") ? app.find("New Arrivals") : null);
        android.view.ViewGroup arrivals = ((android.view.View) title.getParent()).findViewById(R.id.rv_list);
        assertTrue(arrivals.getChildAt(1).getLeft() > arrivals.getChildAt(0).getRight());
        // the theme card's cover and lines stand one under another
        android.view.View head = rowWith(app, home, () -> home.findViewById(R.id.include_head));
        int[] lines = {R.id.nc_img, R.id.tv_score, R.id.tv_name, R.id.tv_see_numbers, R.id.tv_des};
        for (int i = 1; i < lines.length; i++)
            assertTrue(head.findViewById(lines[i]).getTop() >= head.findViewById(lines[i - 1]).getBottom());
        android.widget.TextView all = ((android.view.View) head.getParent()).findViewById(R.id.iv_right_back);
        assertEquals("see all", all.getText().toString()); // the section's link says where it leads
        all.performClick();
        app.settle(300);
        assertTrue(app.where(), app.where().startsWith("FgtActivity") && app.texts().contains("Long Roads"));
        app.back();
        // the last module, free with VIP, shows its two covers side by side in its row
        int vip = home.getAdapter().getItemCount() - 1;
        home.scrollToPosition(vip);
        app.settle(300);
        android.view.ViewGroup row = (android.view.ViewGroup) app.find("rv_book_list");
        int cover = row.getChildAt(0).findViewById(com.welsafen.android.flying_lines.R.id.iv_home_limit_free).getWidth();
        assertTrue(cover + " of " + row.getWidth(), cover > 0 && cover * 2 <= row.getWidth());
        // each cover is the book's picture served by the stand-in (not blank, not the placeholder); the header's blurred
        // cover is no taller than a cover
        android.graphics.drawable.Drawable pic = ((android.widget.ImageView) row.getChildAt(1).findViewById(com.welsafen.android.flying_lines.R.id.iv_cover_img)).getDrawable();
        assertTrue(String.valueOf(pic), served(pic));
        assertTrue(BackendAddress.server().log.containsAll(java.util.Arrays.asList("GET /covers/104.png", "GET /covers/105.png")));
        // its "see all", bound with the module's countdown, opens the list's page
        ((android.view.View) row.getParent()).findViewById(R.id.tv_see_all).performClick();
        Intent web = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(String.valueOf(web), web.getComponent().getClassName().endsWith("WebActivity") && web.toUri(0).contains("userFissionVipbooklist"));
        home.scrollToPosition(0);
        app.settle(300);
        assertTrue(app.find("iv_home_top_bg").getHeight() <= 48 * home.getResources().getDisplayMetrics().density);
        List<String> log = BackendAddress.server().log;
        int modules = count(log, "GET /newindex/home/module/v1");
        int updates = count(log, "POST /novel/daily/updates");
        SmartRefreshLayout refresh = (SmartRefreshLayout) app.find("swipe_refresh");
        refresh.autoLoadMore();
        app.waitFor(1500);
        // with the updates below it, the free with VIP row comes to the top: the rows above it are recycled, and its
        // countdown still ticks
        ((androidx.recyclerview.widget.LinearLayoutManager) home.getLayoutManager()).scrollToPositionWithOffset(vip, 0);
        app.settle(300);
        String second = ((android.widget.TextView) app.find("tv_sec_time")).getText().toString();
        app.waitFor(1000);
        assertTrue(second, !second.isEmpty() && !second.equals(((android.widget.TextView) app.find("tv_sec_time")).getText().toString()));
        app.scroll("rv_home_list");
        assertEquals(updates + 1, count(log, "POST /novel/daily/updates"));
        // the daily updates' rows show each book with its description
        assertTrue(app.texts().toString(), app.texts().contains("A comic about a girl whose origami dragons come alive at night."));
        // the second page is past the seed's books: nothing more
        refresh.autoLoadMore();
        app.waitFor(1500);
        assertEquals(updates + 2, count(log, "POST /novel/daily/updates"));
        assertEquals("No more data", ShadowToast.getTextOfLatestToast());
        refresh.autoRefresh();
        app.waitFor(2000);
        assertEquals(modules + 1, count(log, "GET /newindex/home/module/v1"));
    }
}
