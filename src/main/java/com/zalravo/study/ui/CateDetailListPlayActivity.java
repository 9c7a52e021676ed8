/*
 * Plays a video picked from a category in landscape, lists the category's other videos beside it
 * in a paged list, and shows two banner ads. initViews runs setup in a fixed order: initData reads
 * the intent and requests the first page, bindViews finds the views, initAdapter wires the list,
 * initVideoBuilderMode configures the player and starts the first video, and bindEvents wires the
 * custom controls. showHome then fits the player over a placeholder layout, and toAnimation later
 * slides it between those bounds and the full screen. Item clicks, the first video and each
 * finished video all go through saveHistoryAndPlay, which records the play history in preferences
 * and rebuilds the player. Callbacks share currentIndex, videoUrl and video to mark the playing
 * item, with videoUrls mirroring the adapter's loaded items in the same order.
 */
package com.zalravo.study.ui;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lorlano.http.api.HostType;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.google.gson.reflect.TypeToken;
import com.zalravo.baselibrary.BaseActivity;
import com.zalravo.study.model.ClassifyListBean;
import com.zalravo.study.model.HistoryVideoBean;
import com.zalravo.study.model.Video;
import com.zalravo.study.video.LandLayoutVideo;
import com.zalravo.study.view.StrokeTextView;
import com.qingwu.zalravo.study.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.SchedulerTransformer;
import unnamed.LoadingDialog;
import unnamed.ResponseObserver;
import unnamed.TTAdManagerHolder;
import unnamed.ApiClient;
import unnamed.VideoListAdapter;
import unnamed.ToastUtils;
import unnamed.PrefsManager;

public class CateDetailListPlayActivity extends BaseActivity {
    public ImageView backButton;
    public TextView nameView;
    public IndicatorSeekBar progressBar;
    public ImageView playButton;
    public StrokeTextView startTimeView;
    public StrokeTextView allTimeView;
    public TextView titleView;
    public LinearLayout controlLayout;
    public VideoListAdapter adapter;
    public LandLayoutVideo videoPlayer;
    public RecyclerView recyclerView;
    public RelativeLayout tempLayout;
    public OrientationUtils orientationUtils;
    /**
     * seeking is true while the user drags the seek bar, which keeps the progress listener from
     * moving the bar under the finger; seekFinished is cleared when a drag starts and checked when
     * it ends.
     */
    public boolean seeking, seekFinished;
    /**
     * Total length in milliseconds, as last reported by the progress listener while no drag was in
     * progress.
     */
    public int duration;
    /**
     * Set once onPrepared fires; onDestroy releases the player and onConfigurationChanged forwards
     * changes only after that.
     */
    public boolean isPlay;
    public boolean isPause;
    public String videoUrl;
    /**
     * URLs of the loaded list items in adapter order, appended page by page, so an index into this
     * list is also an adapter position.
     */
    public List<String> videoUrls;
    public int currentIndex;
    /**
     * When true, onAutoComplete replays the current video; when false it moves to the next loaded
     * item, and it replays the last item when there is no next one.
     */
    public boolean isListLoop = false;
    public ImageView modeButton;
    public GSYVideoOptionBuilder gsyVideoOption;
    public boolean cacheWithPlay;
    /**
     * pageNo counts from 1; pageSize can be replaced by the "size" extra, but only for the first
     * request.
     */
    public int pageNo = 1, pageSize = 20;
    public LoadingDialog loadingDialog;
    public String cateTypeName;
    public RelativeLayout menuLayout, rlContainer;
    /**
     * Guards toAnimation so that a new slide cannot start while one is still running; the last
     * animation frame sets it back to true.
     */
    public boolean isAnimationEnd = true;
    public Video video;

    public FrameLayout adContainer, adContainer2;
    public TTAdNative mTTAdNative;

    public TTNativeExpressAd mTTAd;
    /**
     * Every loaded banner ad is kept here so that onDestroy can destroy each one.
     */
    public final List<TTNativeExpressAd> expressAds = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_catedetail_list;
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void initViews() {
        // Created before initData because loadVideoList hands it to the response observer.
        loadingDialog = new LoadingDialog();
        // The landscape request is wrapped so that a failure is only printed and setup continues.
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // initData must run first: bindViews sets the title from video, and initVideoBuilderMode
        // builds the player from videoUrl. The first page's callback uses adapter and
        // recyclerView, which are assigned by the calls that follow.
        initData();
        bindViews();
        initAdapter();
        initVideoBuilderMode();
        bindEvents();
        // Placement waits for the next pre-draw pass, so tempLayout already has its measured
        // bounds.
        showHome();
        // A tap on the container while the player fills the screen (left margin 0) slides it back
        // over the placeholder; taps while it is small are ignored here.
        rlContainer.setOnClickListener(view -> {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoPlayer.getLayoutParams();
            if (layoutParams.leftMargin == 0) {
                toAnimation();
            }
        });
        initAds();
    }



    /**
     * While fullscreen is shown, the full-window player is a separate instance, so pause, resume
     * and release are sent to it instead of the embedded player.
     */
    public final GSYVideoPlayer getCurrentPlayer() {
        return videoPlayer.getFullWindowPlayer() != null ? videoPlayer.getFullWindowPlayer() : videoPlayer;
    }

    public final void saveHistoryAndPlay() {
        HistoryVideoBean historyVideoBean = new HistoryVideoBean();
        historyVideoBean.setVideo(video);
        historyVideoBean.setCateType(cateTypeName);
        historyVideoBean.setDateMilis(TimeUtils.getNowMills());
        Type typeMap = new TypeToken<Map<String, HistoryVideoBean>>() {
        }.getType();
        // History is a JSON object keyed by video id, so put replaces any earlier entry for the
        // same video with the new time and each video appears once.
        Map<String, HistoryVideoBean> historyVideoMap = GsonUtils.fromJson(PrefsManager.getInstance().getPlayHistory(), typeMap);
        historyVideoMap.put(video.getId(), historyVideoBean);

        // Entries are sorted newest first by dateMilis and copied into a LinkedHashMap so the
        // saved JSON keeps that order; entries at 100, 300 and 200 are stored as 300, 200, 100.
        Map<String, HistoryVideoBean> sortedMap = new LinkedHashMap<>();
        List<Map.Entry<String, HistoryVideoBean>> entryList = new ArrayList<>(historyVideoMap.entrySet());
        Collections.sort(entryList, new Comparator<Map.Entry<String, HistoryVideoBean>>() {
            @Override
            public int compare(Map.Entry<String, HistoryVideoBean> o1, Map.Entry<String, HistoryVideoBean> o2) {
                return o2.getValue().getDateMilis().compareTo(o1.getValue().getDateMilis());
            }
        });
        for (Map.Entry<String, HistoryVideoBean> entry : entryList) {
            sortedMap.put(entry.getKey(), entry.getValue());
        }
        String strHistoryMap = GsonUtils.toJson(sortedMap);
        PrefsManager.getInstance().savePlayHistory(strHistoryMap);

        // A new thumbnail view is made for each video because the builder takes the view itself.
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(imageView).load(video.getCoverUrl()).into(imageView);
        titleView.setText(video.getName());
        // The previous playback is released before the player is rebuilt with the new URL.
        videoPlayer.release();
        gsyVideoOption.setUrl(videoUrl)
                .setThumbImageView(imageView)
                .setCacheWithPlay(cacheWithPlay)
                .setVideoTitle(" ")
                .build(videoPlayer);
        gsyVideoOption.build(videoPlayer);
        // Playback is started one second later on the view's message queue, not within this call,
        // and not at all once the screen is destroyed.
        videoPlayer.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isDestroyed()) {
                    videoPlayer.startPlayLogic();
                }
            }
        }, 1000);
    }


    @Override
    public void onBackPressed() {
        // The orientation is restored first. If the player was in window fullscreen,
        // backFromWindowFull leaves it and the screen stays open; otherwise back works as usual.
        if (orientationUtils != null)
            orientationUtils.backToProtVideo();
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Changes are passed on only during unpaused playback, so the player can adapt its
        // fullscreen layout.
        if (isPlay && !isPause) {
            videoPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Release happens only if a video was ever prepared.
        if (isPlay) {
            getCurrentPlayer().release();
        }
        if (orientationUtils != null)
            orientationUtils.releaseListener();
        for (TTNativeExpressAd ad : expressAds) {
            ad.destroy();
        }
    }


    @Override
    public void onPause() {
        // Pausing goes to whichever player is showing, and isPause is recorded so that
        // configuration changes are skipped until onResume.
        getCurrentPlayer().onVideoPause();
        super.onPause();
        isPause = true;
    }


    @Override
    public void onResume() {
        getCurrentPlayer().onVideoResume();
        super.onResume();
        isPause = false;
    }


    /**
     * Toggles the player between the placeholder's bounds and the full screen over 400 ms.
     * Positions are read in a one-time pre-draw listener so that they reflect the current layout;
     * the listener removes itself and returns false, which cancels that one frame.
     */
    public void toAnimation() {
        if (!isAnimationEnd) {
            return;
        }
        isAnimationEnd = false;
        tempLayout.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        int[] location = new int[2];
                        tempLayout.getLocationOnScreen(location);
                        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoPlayer.getLayoutParams();
                        // A positive left margin means the player sits over the placeholder. This
                        // branch hides the menu and scales the margins from 1 down to 0, so the
                        // player grows to fill the screen.
                        if (layoutParams.leftMargin > 0) {
                            menuLayout.setVisibility(View.GONE);
                            ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
                            animator.setDuration(400L);
                            animator.start();
                            animator.addUpdateListener(valueAnimator -> {
                                float smallScaleX = (float) valueAnimator.getAnimatedValue();
                                // Each margin is the placeholder's margin times the animated
                                // fraction; with a placeholder left of 200, a fraction of 0.5
                                // gives leftMargin 100. bottomMargin takes the already scaled
                                // leftMargin times the fraction again, so it gives 50 at that
                                // frame.
                                layoutParams.leftMargin = (int) (tempLayout.getLeft() * smallScaleX);
                                layoutParams.topMargin = (int) (location[1] * smallScaleX);
                                layoutParams.rightMargin = (int) ((ScreenUtils.getScreenWidth() - tempLayout.getRight()) * smallScaleX);
                                layoutParams.bottomMargin = (int) (layoutParams.leftMargin * smallScaleX);
                                videoPlayer.setLayoutParams(layoutParams);
                                // The animator's final frame has its end value exactly, so this
                                // fires once at the end and allows the next toggle.
                                if (smallScaleX == 0) {
                                    isAnimationEnd = true;
                                }
                            });
                        } else {
                            // Otherwise the player is full screen: the margins grow from 0 to 1
                            // back to the placeholder's bounds, and the menu is shown only when
                            // the slide ends.
                            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
                            animator.setDuration(400L);
                            animator.start();
                            animator.addUpdateListener(valueAnimator -> {
                                float bigScaleX = (float) valueAnimator.getAnimatedValue();
                                layoutParams.leftMargin = (int) (tempLayout.getLeft() * bigScaleX);
                                layoutParams.topMargin = (int) (location[1] * bigScaleX);
                                layoutParams.rightMargin = (int) ((ScreenUtils.getScreenWidth() - tempLayout.getRight()) * bigScaleX);
                                layoutParams.bottomMargin = (int) (layoutParams.leftMargin * bigScaleX);
                                videoPlayer.setLayoutParams(layoutParams);
                                if (bigScaleX == 1.0f) {
                                    menuLayout.setVisibility(View.VISIBLE);
                                    isAnimationEnd = true;
                                }
                            });
                        }
                        tempLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                        return false;
                    }
                }
        );
    }

    /**
     * Places the player over the placeholder once, using the same margins as toAnimation at
     * fraction 1. For example, a placeholder left of 200 gives left and bottom margins of 200.
     */
    public void showHome() {
        tempLayout.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        int[] location = new int[2];
                        tempLayout.getLocationOnScreen(location);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoPlayer.getLayoutParams();
                        layoutParams.leftMargin = tempLayout.getLeft();
                        // The top margin uses the on-screen y position, while the left margin uses
                        // the left edge relative to the parent.
                        layoutParams.topMargin = location[1];
                        layoutParams.rightMargin = ScreenUtils.getScreenWidth() - tempLayout.getRight();
                        layoutParams.bottomMargin = layoutParams.leftMargin;
                        videoPlayer.setLayoutParams(layoutParams);
                        tempLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                        return false;
                    }
                }
        );
    }

    /**
     * Reads the extras "cateTypeName", the optional "size" (default 20) and the Video under
     * "data". getExtras is dereferenced directly, so the screen needs extras to start. The first
     * page is then requested.
     */
    public final void initData() {
        videoUrls = new ArrayList<>();
        cateTypeName = getIntent().getExtras().getString("cateTypeName");
        if (getIntent().hasExtra("size")) {
            pageSize = getIntent().getIntExtra("size", 20);
        }
        video = (Video) getIntent().getExtras().get("data");
        videoUrl = video.getVideoUrl();
        loadVideoList();
    }

    /**
     * 按分类分页获取视频列表
     */
    public final void loadVideoList() {
        // Paging values are sent as strings in the query map.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("pageNo", "" + pageNo);
        paramMap.put("pageSize", "" + pageSize);
        ApiClient.getService(HostType.Tools).getCateVideoList(
                video.getCateId(), paramMap
        ).compose(SchedulerTransformer::transform).subscribe(new ResponseObserver<Object>(loadingDialog) {
            @Override
            public void onSuccess(Object response) {
                // The untyped response is serialized back to JSON and parsed as ClassifyListBean.
                ClassifyListBean classifyListBean = GsonUtils.fromJson(GsonUtils.toJson(response), ClassifyListBean.class);
                adapter.addItems(classifyListBean.getList());
                adapter.setHasMore(classifyListBean.getMore());
                adapter.finishLoadMore();
                // URLs are appended in the same order as the adapter items so that both lists
                // share indexes.
                for (int i = 0; i < classifyListBean.getList().size(); i++) {
                    String videoUrl = classifyListBean.getList().get(i).getVideoUrl();
                    videoUrls.add(videoUrl);
                }
                // currentIndex is recomputed after every page from the playing URL. indexOf gives
                // the first match, or -1 if that URL is not among the loaded items.
                currentIndex = videoUrls.indexOf(videoUrl);
                // The list scrolls to the playing item only after the first page, so later pages
                // do not make it jump.
                if (pageNo == 1) {
                    recyclerView.scrollToPosition(currentIndex);
                }
                adapter.setSelectedPosition(currentIndex);
            }

            // A failed request ends the load-more, and its page is asked for again on the next one.
            @Override
            public void onFailure(String message) {
                adapter.finishLoadMore();
                if (pageNo > 1) {
                    pageNo--;
                }
            }
        });
    }

    public final void initAdapter() {
        adapter = new VideoListAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // A click on the row that is already playing does nothing.
            if (currentIndex != position) {
                // video, videoUrl and currentIndex are set before saveHistoryAndPlay because it
                // reads them.
                videoUrl = this.adapter.getItems().get(position).getVideoUrl();
                video = this.adapter.getItems().get(position);
                currentIndex = position;
                saveHistoryAndPlay();
                this.adapter.setSelectedPosition(position);
            }
        });
        adapter.setLoadMoreListener(() -> {
            // Pages after the first always use 20, whatever "size" set for the first request, so
            // the next one starts after all the items asked for so far.
            pageNo = pageNo * pageSize / 20 + 1;
            pageSize = 20;
            loadVideoList();
        });
    }

    public final void initAds() {
        // No ad objects are made at all unless the preference allows ads.
        if (!PrefsManager.getInstance().isShowAd()) {
            return;
        }
        // Created before the banner requests, because loadBannerAd returns early while it is null.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        loadBannerAd(adContainer, "YOUR_BANNER_CODE_ID_1");
        loadBannerAd(adContainer2, "YOUR_BANNER_CODE_ID_2");
    }


    public final void bindViews() {
        backButton = findViewById(R.id.img_back);
        videoPlayer = findViewById(R.id.land_video);
        recyclerView = findViewById(R.id.rv_list);
        tempLayout = findViewById(R.id.rl_temp);
        rlContainer = findViewById(R.id.rl_c);
        menuLayout = findViewById(R.id.rl_menu);
        progressBar = findViewById(R.id.isb_progress);
        playButton = findViewById(R.id.img_controll);
        modeButton = findViewById(R.id.img_model);
        startTimeView = findViewById(R.id.tv_start_time);
        allTimeView = findViewById(R.id.tv_all_time);
        titleView = findViewById(R.id.tv_title);
        controlLayout = findViewById(R.id.ll_control);
        nameView = findViewById(R.id.tv_name);
        adContainer = findViewById(R.id.layout_ad);
        adContainer2 = findViewById(R.id.layout_ad2);
        // Relies on video and cateTypeName already being set by initData.
        titleView.setText(video.getName());
        nameView.setText(cateTypeName);
    }

    public final void initVideoBuilderMode() {

        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(imageView).load(video.getCoverUrl()).into(imageView);

        // Orientation handling is bound to the embedded player but stays disabled until onPrepared
        // turns it on.
        orientationUtils = new OrientationUtils(this, videoPlayer);
        gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption
                .setThumbImageView(imageView)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setSeekRatio(1)
                .setUrl(videoUrl)
                .setCacheWithPlay(cacheWithPlay)
                .setVideoTitle("")
                .setGSYVideoProgressListener((progress, secProgress, currentPosition, duration) -> {
                    controlLayout.setVisibility(View.VISIBLE);
                    // Milliseconds become a "mm : ss" text. For example, 125000 ms is 125 s, shown
                    // as "02 : 05". Minutes are not limited to 60, so 3725 s shows as "62 : 05".
                    int currentSecond = currentPosition / 1000;
                    int currentMinute = currentSecond / 60;
                    currentSecond = currentSecond % 60;
                    int allSecond = duration / 1000;
                    int allMinute = allSecond / 60;
                    allSecond = allSecond % 60;
                    // The bar's maximum is in milliseconds, so its progress is a playback position
                    // that onStopTrackingTouch passes straight to seekTo.
                    progressBar.setMax(duration);
                    String currentMinuteString = currentMinute < 10 ? "0" + currentMinute : currentMinute + "";
                    String currentSecondString = currentSecond < 10 ? "0" + currentSecond : currentSecond + "";
                    String allMinuteString = allMinute < 10 ? "0" + allMinute : allMinute + "";
                    String allSecondString = allSecond < 10 ? "0" + allSecond : allSecond + "";
                    String currentTime = currentMinuteString + " : " + currentSecondString;
                    String allTime = allMinuteString + " : " + allSecondString;
                    startTimeView.setText(currentTime);
                    allTimeView.setText(allTime);
                    // During a drag, the bar and the stored duration are left alone so the thumb
                    // stays under the finger.
                    if (!seeking) {
                        this.duration = duration;
                        progressBar.setProgress(currentPosition);
                    }
                }).setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                // The player moves on only when isListLoop is false and a later item is loaded; in
                // every other case the same videoUrl is played again.
                if (!isListLoop) {
                    if (currentIndex < videoUrls.size() - 1) {
                        currentIndex++;
                        // The video comes from the adapter and the URL from videoUrls at the same
                        // index, so both lists must stay in the same order.
                        video = adapter.getItems().get(currentIndex);
                        adapter.setSelectedPosition(currentIndex);
                        recyclerView.scrollToPosition(currentIndex);
                        videoUrl = videoUrls.get(currentIndex);
                    }
                }
                saveHistoryAndPlay();
            }

            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                // Rotation is enabled only after a video is prepared.
                orientationUtils.setEnable(true);
                isPlay = true;
            }
        });
        gsyVideoOption.build(videoPlayer);
        // The fullscreen button switches orientation through orientationUtils, then opens the
        // full-window player with action bar and status bar hidden.
        videoPlayer.getFullscreenButton().setOnClickListener(v -> {
            orientationUtils.resolveByClick();
            videoPlayer.startWindowFullscreen(this, true, true);
        });
        // Locking the player turns automatic orientation off, and unlocking turns it back on.
        videoPlayer.setLockClickListener((view, lock) -> {
            if (orientationUtils != null) {
                orientationUtils.setEnable(!lock);
            }
        });
        // Starts the first video here, so history is written as soon as the screen opens.
        saveHistoryAndPlay();
    }

    public final void bindEvents() {
        progressBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
                seeking = true;
                seekFinished = false;
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                // On release, the player seeks to the bar's progress in milliseconds unless
                // seekFinished is set.
                if (!seekFinished) {
                    videoPlayer.getGSYVideoManager().seekTo(seekBar.getProgress());
                }
                seeking = false;
            }
        });
        playButton.setOnClickListener(v -> {
            // Toggles on the manager's actual playing state instead of a local flag, and swaps the
            // icon to match.
            if (videoPlayer.getGSYVideoManager().isPlaying()) {
                playButton.setImageDrawable(getResources().getDrawable(R.mipmap.icon_pause));
                getCurrentPlayer().onVideoPause();
            } else {
                getCurrentPlayer().onVideoResume(false);
                playButton.setImageDrawable(getResources().getDrawable(R.mipmap.icon_playing));
            }
        });
        // The toast and icon name the mode being switched to; the flag flips afterwards.
        modeButton.setOnClickListener(v -> {
            if (isListLoop) {
                modeButton.setImageDrawable(getResources().getDrawable(R.mipmap.icon_list));
                ToastUtils.show(getString(R.string.list_loop));
            } else {
                ToastUtils.show(getString(R.string.single_cycle));
                modeButton.setImageDrawable(getResources().getDrawable(R.mipmap.icon_single));
            }
            isListLoop = !isListLoop;
        });
        backButton.setOnClickListener(v -> finish());
        // A tap on the placeholder slides the player out to full screen.
        tempLayout.setOnClickListener(v -> toAnimation());
    }


    public final void loadBannerAd(FrameLayout container, String codeId) {
        if (mTTAdNative == null) {
            return;
        }
        //setup ad slot parameters
        int screenHeight = ScreenUtils.getScreenHeight();
        // The ad width in dp is half the screen height minus 60 dp, and the height is one fifth of
        // that. For example, with a 1080 px height at density 3: 540 − 180 = 360 px, or 120 dp, so
        // the size is 120×24.
        int adWidth = SizeUtils.px2dp(screenHeight / 2 - SizeUtils.dp2px(60.0f));
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(adWidth, adWidth / 5)
                .setImageAcceptedSize(600, 150)
                .build();
        //request ad
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // If loading fails, the container is cleared so no earlier ad is left showing.
                container.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty or null result is ignored and the container is left as it was.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Both banners share this field, so it holds whichever ad loaded last;
                // expressAds keeps each one for onDestroy.
                mTTAd = ads.get(0);
                expressAds.add(mTTAd);
                bindExpressAd(container, mTTAd);
                // Rendering is asynchronous; the view is added only in onRenderSuccess.
                mTTAd.render();
            }
        });
    }

    public final void bindExpressAd(FrameLayout container, TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {

            }

            @Override
            public void onRenderFail(View view, String msg, int code) {

            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // The rendered view replaces any previous content of its container.
                container.removeAllViews();
                container.addView(view);
            }
        });
        //dislike设置
        bindDislikeCallback(container, ad, false);
    }

    public final void bindDislikeCallback(FrameLayout container, TTNativeExpressAd ad, boolean customStyle) {
        // Choosing a dislike reason removes the ad view from its container; cancelling leaves the
        // ad in place.
        ad.setDislikeCallback(this, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                //用户选择不喜欢原因后，移除广告展示
                container.removeAllViews();
            }

            @Override
            public void onCancel() {
            }
        });
    }
}
