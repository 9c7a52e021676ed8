/*
 * Binds each history row: cover, name, category type and time, plus a checkbox shown only in
 * select mode.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qingwu.zalravo.study.R;
import com.zalravo.study.model.HistoryVideoBean;

public class HistoryAdapter extends BaseQuickAdapter<HistoryVideoBean, BaseViewHolder> {
    /**
     * Read on each bind, so after changing it the list must be redrawn before the checkboxes
     * appear or hide.
     */
    public Boolean selectMode = false;

    public HistoryAdapter() {
        super(R.layout.item_history);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryVideoBean item) {
        CheckBox select = helper.getView(R.id.cb_select);
        select.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        // Set from the item on every bind, since a recycled row would otherwise keep another
        // item's check.
        select.setChecked(item.isSelect());
        ImageView cover = helper.getView(R.id.iv_cover);
        Glide.with(cover).load(item.getVideo().getCoverUrl()).into(cover);
        helper.setText(R.id.tv_video_name, item.getVideo().getName());
        helper.setText(R.id.tv_cate_type, item.getCateType());
        // Formatted in the device time zone as year-month-day with 24-hour time.
        helper.setText(R.id.tv_date, TimeUtils.millis2String(item.getDateMilis(), "yyyy-MM-dd HH:mm"));
    }
}
