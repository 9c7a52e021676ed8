/*
 * Lists the saved play history and offers a manage mode for selecting and deleting entries.
 * History is stored in PrefsManager as a JSON map, and deletion removes entries by video id.
 * initViews binds the views, loads the map's values into historyList, hands that list to
 * HistoryAdapter, then wires the listeners. Tapping the title bar's right text toggles select
 * mode. In select mode, item taps flip isSelect; otherwise they open CateDetailListPlayActivity.
 * Delete removes the selected items from the adapter and the map, then writes the map back as
 * JSON.
 */
package com.zalravo.study.ui

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.zalravo.baselibrary.BaseActivity
import com.zalravo.study.model.HistoryVideoBean
import com.qingwu.zalravo.study.R
import com.zalravo.baselibrary.widgt.CommonTitleBar
import unnamed.HistoryAdapter
import unnamed.PrefsManager
import unnamed.StatusPages

/**
 * Registered under /app/history, the path MyFragment's history row navigates to.
 */
@Route(path = "/app/history")
class PlayHistoryActivity : BaseActivity() {

    var titleBar: CommonTitleBar? = null
    private var recyclerView: RecyclerView? = null
    var adapter: HistoryAdapter? = null
    var selectAllView: TextView? = null
    private var deleteView: TextView? = null
    var controlLayout: LinearLayout? = null
    /**
     * historyList is the list given to the adapter. historyMap is the parsed stored form and is
     * what gets saved after deletion.
     */
    private var historyList: java.util.ArrayList<HistoryVideoBean>? = null
    var historyMap: Map<String, HistoryVideoBean>? = null
    var statusView: StatusPages.Page? = null
    /**
     * Recomputed from scratch by each updateDeleteState call.
     */
    private var hasSelection: Boolean = false


    override fun getLayoutId() = R.layout.activity_history

    override fun initViews() {
        bindViews()
        loadHistory()
        // This must run before initListeners, because adapter?.setOnItemClickListener silently
        // does nothing while adapter is still null.
        initRecyclerView()
        //初始化监听事件
        initListeners()

    }

    private fun initRecyclerView() {
        adapter = HistoryAdapter()

        val manager = LinearLayoutManager(getInstance())
        manager.orientation = LinearLayoutManager.VERTICAL
        recyclerView?.layoutManager = manager
        recyclerView?.adapter = adapter
        adapter?.setNewData(historyList)

    }

    /**
     * 加载历史数据
     */
    private fun loadHistory() {
        historyList = ArrayList()
        // The anonymous TypeToken carries the generic Map type to Gson, which a plain class
        // literal cannot do because of type erasure.
        historyMap = GsonUtils.fromJson(PrefsManager.getInstance().playHistory,object : TypeToken<Map<String, HistoryVideoBean?>?>() {}.type)
        // A null map leaves historyList empty, so the page falls through to the empty state below.
        if (historyMap != null) {
            for ((key, value) in historyMap!!) {
                historyList?.add(value)
            }
        }
        if (historyList!!.isEmpty()) {
            statusView?.showEmpty()
            // Blank text hides the manage action when there is nothing to manage.
            titleBar?.rightTextView?.text=""

        } else {
            titleBar?.rightTextView?.text=getString(R.string.manage)
            statusView?.showContent()
        }
    }

    private fun initListeners() {
        titleBar?.rightTextView?.setOnClickListener {
            // Flips select mode. For example, false becomes true, which shows the done text and
            // the delete/select-all bar. selectMode!! throws if the adapter is missing.
            adapter?.selectMode = !adapter?.selectMode!!
            adapter?.notifyDataSetChanged()
            if (adapter?.selectMode!!) {
                titleBar?.rightTextView?.text=getString(R.string.done)
                controlLayout?.visibility = View.VISIBLE
            } else {
                titleBar?.rightTextView?.text=getString(R.string.manage)
                controlLayout?.visibility = View.GONE
            }
        }

        adapter?.setOnItemClickListener{ _, _, position ->
            if (adapter?.selectMode!!) {
                // Flips one item, then scans every item to label the select-all button. With 3
                // items and 2 selected, it reads select_all; once the third is selected, it reads
                // select_none.
                adapter!!.items[position].isSelect = !adapter!!.items[position].isSelect!!
                //根据选择情况更改全选
                var allSelect: Boolean = true
                for (item in adapter!!.items) {
                    if (!item.isSelect!!) {
                        allSelect = false
                        break
                    }
                }
                if (!allSelect) {
                    selectAllView?.text = getString(R.string.select_all)
                } else {
                    selectAllView?.text = getString(R.string.select_none)
                }
                adapter?.notifyDataSetChanged()
                updateDeleteState()
            } else {
                val intent = Intent(getInstance(), CateDetailListPlayActivity::class.java)
                // Outside select mode, a tap passes the item's video and category name to the
                // detail player.
                intent.putExtra("data", adapter!!.items[position].video)
                intent.putExtra("cateTypeName", adapter!!.items[position].cateType)
                getInstance()?.startActivity(intent)
            }
        }

        selectAllView?.setOnClickListener {
            // The selection changes first, then the list redraws, then the delete color is
            // recomputed from the new flags.
            toggleSelectAll()
            adapter?.notifyDataSetChanged()
            updateDeleteState()
        }

        deleteView?.setOnClickListener {
            // An iterator is used so items can be removed during the traversal without a
            // ConcurrentModificationException. Each removed item is also dropped from historyMap
            // by its video id, so the saved data matches the list.
            val itemIt = adapter!!.items.iterator()
            while (itemIt.hasNext()) {
                val next = itemIt.next()
                if (next.isSelect!!) {
                    (historyMap as MutableMap<String, HistoryVideoBean>).remove(next.video?.id)
                    itemIt.remove()
                }
            }
            adapter?.notifyDataSetChanged()
            // Nothing is selected any more.
            updateDeleteState()
            // Nothing is selected after a delete, so the button goes back to offering select-all.
            selectAllView?.text = getString(R.string.select_all)
            if (historyList!!.isEmpty()) {
                statusView?.showEmpty()
                titleBar?.rightTextView?.text=""
                controlLayout?.visibility = View.GONE
            }
            // The remaining map is saved on every delete tap, even when nothing was selected.
            PrefsManager.getInstance().savePlayHistory(GsonUtils.toJson(historyMap))
        }
    }

    private fun bindViews() {
        titleBar = findViewById(R.id.common_title_bar)
        titleBar?.setBackgroundColor(resources.getColor(R.color.color_transparent))
        // setBackground replaces the color set on the line above, so the title bar ends up showing
        // icon_title_back.
        titleBar?.setBackground(resources.getDrawable(R.mipmap.icon_title_back))
        titleBar?.leftImageButton!!.setOnClickListener { finish() }
        recyclerView = findViewById(R.id.rv_history)
        selectAllView = findViewById(R.id.tv_select_all)
        deleteView = findViewById(R.id.tv_delete)
        controlLayout = findViewById(R.id.ll_control)
        // The status page wraps the list and starts in loading. This is why bindViews runs before
        // loadHistory, which switches it to empty or content.
        statusView = StatusPages.builder()
                .wrap(recyclerView)
        statusView?.showLoading()
    }

    /**
     * 更改删除按钮状态
     */
    private fun updateDeleteState() {
        // Resetting first keeps an earlier true from sticking after the last selection is cleared.
        hasSelection = false
        for (item in adapter!!.items) {
            if (item.isSelect!!) {
                hasSelection = true
                break
            }
        }
        if (hasSelection) {
            // main_color marks delete as usable when at least one item is selected; delect_un
            // shows when none are.
            deleteView?.setTextColor(resources.getColor(R.color.main_color))
        } else {
            deleteView?.setTextColor(resources.getColor(R.color.delect_un))
        }

    }

    /**
     * 列表全选
     */
    private fun toggleSelectAll() {
        // all on an empty list is true, so with no items this takes the clearing branch and the
        // label shows select_all.
        val allSelect = adapter!!.items.all { it.isSelect!! }
        if (!allSelect) {
            for (item in adapter!!.items) {
                item.isSelect = true
            }
            selectAllView?.text = getString(R.string.select_none)
        } else {
            for (item in adapter!!.items) {
                item.isSelect = false
            }
            selectAllView?.text = getString(R.string.select_all)
        }
    }
}
