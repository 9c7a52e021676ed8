/*
 * Shows one category's videos in a two-column grid and pages them in from a remote list call, 20
 * at a time. initViews reads the category from the intent before binding views, so the title can
 * be set from it, and the first page is requested during that read. The page counter and the
 * videos list carry state across calls: load-more bumps the page, a successful reply appends to
 * videos and hands the whole list back to the adapter, a failure rolls the page back, and
 * pull-to-refresh clears the list and restarts at page 1.
 */
package com.zalravo.study.ui

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.lorlano.http.api.HostType
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.reflect.TypeToken
import com.zalravo.baselibrary.BaseActivity
import com.zalravo.study.model.ClassifyListBean
import com.zalravo.study.model.Video
import com.qingwu.zalravo.study.R
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import unnamed.ApiClient
import unnamed.GridSpacingItemDecoration
import unnamed.LoadingDialog
import unnamed.ResponseObserver
import unnamed.SchedulerTransformer
import unnamed.VideoAdapter

class ClassifyListActivity : BaseActivity() {
    var cateId: String? = null
        private set
    private var cateName: String? = null
    var adapter: VideoAdapter? = null
        private set
    private var refreshLayout: SwipeRefreshLayout? = null
    private var recyclerView: RecyclerView? = null
    private var backImage: ImageView? = null
    private var titleView: TextView? = null
    /**
     * Every page loaded since the last refresh, in order; the adapter is given this same list
     * after each success.
     */
    val videos: ArrayList<Video> = arrayListOf()
    /**
     * Page number sent as pageNo; starts at 1 and is never lowered below it.
     */
    var page = 1
    private var loadingDialog: LoadingDialog? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_classify
    }

    override fun initViews() {
        BarUtils.transparentStatusBar(this)
        loadingDialog = LoadingDialog()
        initIntentData()
        bindViews()
        initRecyclerView()
        initListeners()
    }

    /**
     * Requests page `page` of cateId with a fixed size of 20; the item click handler's page
     * arithmetic assumes this same size.
     */
    private fun loadData() {
        val map: MutableMap<String, String> = HashMap()
        map["pageNo"] = page.toString()
        map["pageSize"] = "20"
        ApiClient.getService(HostType.Tools)
                .getCateVideoList(cateId, map)
                .compose(Transformer)
                .subscribe(object : ResponseObserver<Any?>(loadingDialog) {

                    override fun onSuccess(data: Any?) {
                        refreshLayout?.setRefreshing(false)
                        data?.let {
                            // The observer is typed Any?, so the reply is serialized back to JSON
                            // and parsed again as ClassifyListBean. Null data skips this block:
                            // only the refresh spinner stops and load-more is not finished.
                            val json = GsonUtils.toJson(data)
                            val bean = GsonUtils.fromJson<ClassifyListBean>(json, ClassifyListBeanType().type)
                            // Appending keeps earlier pages; refresh empties the list first, so
                            // pages do not pile up twice.
                            videos.addAll(bean.list)
                            adapter?.setNewData(videos)
                            adapter?.setHasMore(bean.more)
                            adapter?.finishLoadMore()
                        }
                    }

                    override fun onFailure(message: String) {
                        // Failures are not reported on this screen. The spinner and load-more
                        // stop, and a failed next page is asked for again on the next load-more.
                        refreshLayout?.setRefreshing(false)
                        adapter?.finishLoadMore()
                        // Only pages past the first are rolled back, so page stays at least 1;
                        // e.g. a failed page 3 leaves page at 2.
                        if (page > 1) {
                            --page
                        }
                    }
                })
    }

    /**
     * Subclassing TypeToken keeps ClassifyListBean's full type at runtime for Gson to parse into.
     */
    class ClassifyListBeanType : TypeToken<ClassifyListBean>() {}
    fun initRecyclerView() {
        val gridLayoutManager = GridLayoutManager(getInstance(), 2)
        gridLayoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView?.layoutManager = gridLayoutManager
        // Matches the two columns of the layout manager so the spacing decoration lines up with
        // the grid.
        val spanCount = 2
        val spacing = SizeUtils.dp2px(16F)
        val includeEdge = false
        recyclerView?.addItemDecoration(GridSpacingItemDecoration(spanCount, spacing, includeEdge))
        adapter = VideoAdapter()
        recyclerView?.setAdapter(adapter)
        adapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(itemAdapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                val intent = Intent(getInstance(), CateDetailListPlayActivity::class.java)
                // i indexes the adapter's items, which come from the videos list. For i = 25 the
                // size extra below is 25 / 20 * 20 + 20 = 40, the end of the second page.
                val video = adapter?.items!![i]
                video.cateId = cateId
                intent.putExtra("data", video)
                intent.putExtra("cateTypeName", cateName)
                // Item count up to the end of the page holding the clicked item
                intent.putExtra("size", i / 20 * 20 + 20)
                getInstance()?.startActivity(intent)
            }
        })
        adapter?.setLoadMoreListener(object : BaseQuickAdapter.LoadMoreListener {
            override fun onLoadMore() {
                // Page is bumped before the request; onFailure undoes the bump.
                ++page
                loadData()
            }
        })
    }

    fun initIntentData() {
        // cateId has to be set before loadData below, which sends it with the request.
        cateId = intent.extras?.get("cateId") as String?
        cateName = intent.extras?.getString("cateName")
        loadData()
        refreshLayout?.setRefreshing(false)
    }

    fun initListeners() {
        refreshLayout?.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // The list is cleared and shown empty and page reset to 1 before the request, so
                // the reply fills a fresh list.
                refreshLayout?.setRefreshing(true)
                videos.clear()
                adapter?.setNewData(videos)
                page = 1
                loadData()
            }
        })
        backImage?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                finish()
            }
        })
    }

    fun bindViews() {
        titleView = findViewById(R.id.tv_title)
        backImage = findViewById(R.id.img_back)
        recyclerView = findViewById(R.id.rv_recommend)
        refreshLayout = findViewById(R.id.swipe_refresh)
        refreshLayout?.setRefreshing(false)
        titleView?.text = cateName
    }
    /**
     * Applied through compose on the list request; all scheduling is delegated to
     * SchedulerTransformer.
     */
    object Transformer : ObservableTransformer<Any?, Any?> {
        override fun apply(upstream: Observable<Any?>): ObservableSource<Any?> {
            return SchedulerTransformer.transform(upstream)
        }
    }
}
