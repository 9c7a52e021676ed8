/*
 * Robolectric tests of the video screens against StubServer data: the recommend tab in
 * MainActivity, paging, refresh and failures in ClassifyListActivity, and playback, auto-advance
 * and looping in CateDetailListPlayActivity. They also cover editing in PlayHistoryActivity. Play
 * history lives in PrefsManager as a JSON object keyed by video id whose key order is newest
 * first, and history() reads it back in that order. Timed behaviour is driven by frames(), which
 * moves the main looper clock forward, while await() waits for replies that arrive on network
 * threads.
 */
package com.zalravo.study.ui;

import static com.zalravo.study.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.qingwu.zalravo.study.R;
import com.zalravo.study.model.HistoryVideoBean;
import com.zalravo.study.model.Video;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import stubserver.StubServer;
import unnamed.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    @Before
    public void setUp() {
        clean();
        // server() makes sure study.api is set, which video() reads to build its URLs.
        server();
    }

    /**
     * Advances the main looper clock in 100 ms steps, running due tasks after each step. The total
     * rounds up to a multiple of 100, so frames(250) runs three steps (300 ms) and frames(0) runs
     * none.
     */
    private static void frames(int millis) {
        for (int t = 0; t < millis; t += 100) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Builds a Video whose cover and video URLs point at StubServer's tools/ paths. The video URL
     * is tools/videos/<id>.mp4, which the server answers only for ids present in its data.
     */
    private static Video video(String id, String cateId) {
        String base = System.getProperty("study.api") + "tools/";
        return new Video(base + "covers/x.png", id, "课 " + id, base + "videos/" + id + ".mp4", cateId, null);
    }

    /**
     * Parses into a LinkedHashMap so that keySet keeps the stored JSON order, which the tests read
     * as newest first.
     */
    private static Map<String, HistoryVideoBean> history() {
        return GsonUtils.fromJson(PrefsManager.getInstance().getPlayHistory(), new TypeToken<LinkedHashMap<String, HistoryVideoBean>>() { }.getType());
    }

    @Test
    public void recommendTabOpensPlayerAndCategory() {
        MainActivity main = launch(MainActivity.class, new Intent());
        RecyclerView list = main.findViewById(R.id.rv_recommend_list);
        // Waits until the adapter holds 15 items, then lets two frames lay the rows out before
        // they are searched by text.
        await(() -> list.getAdapter().getItemCount() == 15);
        frames(200);
        assertNotNull(text(list, "数学"));
        ((View) text(list, "数学 第2课").getParent()).performClick();
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(CateDetailListPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("数学", play.getStringExtra("cateTypeName"));
        assertEquals("102", ((Video) play.getParcelableExtra("data")).getId());
        assertEquals("1", ((Video) play.getParcelableExtra("data")).getCateId());
        ((View) text(list, "英语").getParent()).performClick();
        Intent cate = shadowOf(main).getNextStartedActivity();
        assertEquals(ClassifyListActivity.class.getName(), cate.getComponent().getClassName());
        assertEquals("2", cate.getStringExtra("cateId"));
        assertEquals("英语", cate.getStringExtra("cateName"));
    }

    @Test
    public void categoryListPagesRefreshesAndOpensPlayerWithPageSize() {
        Intent intent = new Intent().putExtra("cateId", "1").putExtra("cateName", "数学");
        ClassifyListActivity screen = launch(ClassifyListActivity.class, intent);
        // The first reply fills 20 items.
        await(() -> screen.getVideos().size() == 20);
        assertEquals("数学", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = screen.findViewById(R.id.rv_recommend);
        // Scrolling to the last row, index 19, makes the screen ask for page 2. The 5 items it
        // receives bring the list to 25, with the 21st lesson at index 20.
        list.scrollToPosition(19);
        frames(300);
        await(() -> screen.getVideos().size() == 25);
        assertEquals(2, screen.getPage());
        assertEquals("数学 第21课", screen.getVideos().get(20).getName());

        list.scrollToPosition(24);
        frames(300);
        // With two pages loaded, the player intent carries size 40 and the item's category id.
        list.findViewHolderForAdapterPosition(24).itemView.performClick();
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(40, play.getIntExtra("size", 0));
        assertEquals("1", ((Video) play.getParcelableExtra("data")).getCateId());

        SwipeRefreshLayout refresh = screen.findViewById(R.id.swipe_refresh);
        ((SwipeRefreshLayout.OnRefreshListener) org.robolectric.util.ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        await(() -> screen.getVideos().size() == 20 && !refresh.isRefreshing());
        assertEquals(1, screen.getPage());
        assertEquals(20, screen.getAdapter().getItemCount());
    }

    @Test
    public void categoryListFailuresStopTheSpinnerAndAskForThePageAgain() {
        ClassifyListActivity screen = launch(ClassifyListActivity.class, new Intent().putExtra("cateId", "1"));
        await(() -> screen.getVideos().size() == 20);
        RecyclerView list = screen.findViewById(R.id.rv_recommend);
        SwipeRefreshLayout refresh = screen.findViewById(R.id.swipe_refresh);
        // The IO scheduler is swapped only after page 1 has loaded, so from here on each request
        // runs only when triggerActions is called.
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(s -> io);
        int port = server.port();
        server.stop();
        try {
            // Scrolling to the end raises the page to 2 before the request runs. Once that request
            // runs against the stopped server and fails, the page drops back to 1, so the same
            // page is asked for again.
            list.scrollToPosition(19);
            frames(300);
            assertEquals(2, screen.getPage());
            io.triggerActions();
            frames(100);
            assertEquals(1, screen.getPage());
            server = StubServer.start(port);
            // Rebinding the last row repeats the page request, which now succeeds after the server
            // restart.
            list.getAdapter().notifyItemChanged(19);
            frames(300);
            io.triggerActions();
            frames(100);
            assertEquals("数学 第21课", screen.getVideos().get(20).getName());

            // A refresh that fails must still stop the spinner.
            server.stop();
            ((SwipeRefreshLayout.OnRefreshListener) org.robolectric.util.ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
            io.triggerActions();
            frames(100);
            assertFalse(refresh.isRefreshing());
        } finally {
            RxJavaPlugins.reset();
            // Restores the default schedulers and the server on its old port, which study.api
            // still names.
            server = StubServer.start(port);
        }
    }

    @Test
    public void playerPlaysMovesToNextAndSavesHistoryNewestFirst() {
        // Starting at id 124 with size 40, the player loads 25 items with 124 at index 23, and it
        // records 124 in history at once.
        Intent intent = new Intent().putExtra("data", video("124", "1")).putExtra("cateTypeName", "数学").putExtra("size", 40);
        CateDetailListPlayActivity player = launch(CateDetailListPlayActivity.class, intent);
        await(() -> player.adapter.getItems().size() == 25);
        assertEquals(23, player.currentIndex);
        assertEquals("124", history().keySet().iterator().next());
        // After 1.6 s of frames playback has started and the duration view shows 00 : 10.
        frames(1600);
        assertTrue(player.isPlay);
        assertTrue(player.videoPlayer.getGSYVideoManager().isPlaying());
        assertEquals("00 : 10", player.allTimeView.getText().toString());
        assertEquals(View.VISIBLE, player.controlLayout.getVisibility());

        // The play button toggles playback off and then on again.
        player.playButton.performClick();
        assertFalse(player.videoPlayer.getGSYVideoManager().isPlaying());
        player.playButton.performClick();
        assertTrue(player.videoPlayer.getGSYVideoManager().isPlaying());

        // Eleven seconds runs past the end of the clip, so the player moves on to the next item,
        // index 24. It puts 125 ahead of 124 in history, with the category name taken from
        // cateTypeName.
        frames(11000);
        assertEquals(24, player.currentIndex);
        assertEquals("数学 第25课", player.titleView.getText().toString());
        assertEquals(new ArrayList<>(java.util.Arrays.asList("125", "124")), new ArrayList<>(history().keySet()));
        assertEquals("数学", history().get("125").getCateType());

        // Index 24 is the last of the 25 items, so when it ends again it replays instead of
        // advancing. Its existing history key keeps the count at 2.
        frames(12000);
        assertEquals("last item replays", 24, player.currentIndex);
        assertEquals(2, history().size());
    }

    @Test
    public void playerPagesOnAfterALargeFirstPageAndLeavingEarlyPlaysNothing() {
        // Here size 40 yields a first page of 40 items; scrolling to index 39 loads one more, id
        // 241, at index 40.
        Intent intent = new Intent().putExtra("data", video("221", "2")).putExtra("cateTypeName", "英语").putExtra("size", 40);
        CateDetailListPlayActivity player = launch(CateDetailListPlayActivity.class, intent);
        await(() -> player.adapter.getItems().size() == 40);
        player.recyclerView.scrollToPosition(39);
        frames(300);
        await(() -> player.adapter.getItems().size() > 40);
        assertEquals(41, player.adapter.getItems().size());
        assertEquals("241", player.adapter.getItems().get(40).getId());

        // A second player built from the same intent is torn down before any frames pass; after
        // 1.6 s it has still not started playing.
        ActivityController<CateDetailListPlayActivity> left = Robolectric.buildActivity(CateDetailListPlayActivity.class, intent).setup();
        left.pause().stop().destroy();
        frames(1600);
        assertFalse(left.get().isPlay);
    }

    @Test
    public void singleLoopRepeatsTapSwitchesAndAdsStayEmptyWithoutAnAd() {
        // With the ad preference on, the player creates its ad loader, but no ad view is added to
        // either container.
        PrefsManager.getInstance().setShowAd(true);
        Intent intent = new Intent().putExtra("data", video("101", "1")).putExtra("cateTypeName", "数学");
        CateDetailListPlayActivity player = launch(CateDetailListPlayActivity.class, intent);
        // Without a size extra the list fills with 20 items.
        await(() -> player.adapter.getItems().size() == 20);
        assertNotNull(player.mTTAdNative);
        assertEquals(0, player.adContainer.getChildCount() + player.adContainer2.getChildCount());
        // After the mode button sets isListLoop, 12.6 s of frames pass the end of the clip, yet
        // index 0 and video 101 remain: the same item repeats.
        player.modeButton.performClick();
        assertTrue(player.isListLoop);
        frames(12600);
        assertEquals(0, player.currentIndex);
        assertEquals("101", player.video.getId());

        // Tapping row 2 switches playback to the third item and puts 103 first in history.
        player.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(2, player.currentIndex);
        assertEquals("数学 第3课", player.titleView.getText().toString());
        assertEquals("103", history().keySet().iterator().next());
    }

    @Test
    public void historyManageSelectAllDeleteAndPersist() {
        // 102 is inserted before 101, so 102 is the newest entry and shows as row 0.
        Map<String, HistoryVideoBean> saved = new LinkedHashMap<>();
        for (String id : new String[]{"102", "101"}) {
            HistoryVideoBean bean = new HistoryVideoBean();
            bean.setVideo(video(id, "1"));
            bean.setCateType("数学");
            saved.put(id, bean);
        }
        PrefsManager.getInstance().savePlayHistory(GsonUtils.toJson(saved));
        PlayHistoryActivity screen = launch(PlayHistoryActivity.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.rv_history);
        frames(100);
        assertEquals(2, list.getAdapter().getItemCount());
        TextView manage = screen.getTitleBar().getRightTextView();
        assertEquals(screen.getString(R.string.manage), manage.getText().toString());

        // Outside manage mode a row opens the player for its video.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals("102", ((Video) play.getParcelableExtra("data")).getId());

        // Manage mode flips the title button to done and shows the select-all and delete bar.
        manage.performClick();
        assertEquals(screen.getString(R.string.done), manage.getText().toString());
        assertEquals(View.VISIBLE, screen.getControlLayout().getVisibility());
        // Select all turns the label to select_none, and deselecting row 1 (101) turns it back.
        // Delete then removes only 102, and the saved history keeps just 101.
        screen.getSelectAllView().performClick();
        frames(100);
        assertEquals(screen.getString(R.string.select_none), screen.getSelectAllView().getText().toString());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(screen.getString(R.string.select_all), screen.getSelectAllView().getText().toString());
        screen.findViewById(R.id.tv_delete).performClick();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(java.util.Collections.singleton("101"), history().keySet());

        // Deleting everything empties the saved map and blanks the manage button; a fresh screen
        // then shows zero rows and the empty-data text.
        screen.getSelectAllView().performClick();
        screen.findViewById(R.id.tv_delete).performClick();
        assertEquals("", manage.getText().toString());
        assertTrue(history().isEmpty());
        PlayHistoryActivity again = launch(PlayHistoryActivity.class, new Intent());
        assertEquals(0, ((RecyclerView) again.findViewById(R.id.rv_history)).getAdapter().getItemCount());
        assertNotNull(text(again.getWindow().getDecorView(), "暂无数据"));
    }
}
