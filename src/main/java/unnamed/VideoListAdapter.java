/*
 * Binds each Video's name into an item_video_list row. The row at the selected position gets
 * main_color and every other row gets white.
 */
package unnamed;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qingwu.zalravo.study.R;
import com.zalravo.study.model.Video;

public class VideoListAdapter extends BaseQuickAdapter<Video, BaseViewHolder> {
    /**
     * -1 matches no row, so nothing is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition = -1;

    public VideoListAdapter() {
        super(R.layout.item_video_list);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Rebinding every row is what clears the colour from the row that was selected before.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, Video item) {
        TextView name = helper.getView(R.id.tv_video_name);
        name.setText(item.getName());
        boolean selected = helper.getLayoutPosition() == selectedPosition;
        name.setTextColor(ContextCompat.getColor(name.getContext(), selected ? R.color.main_color : R.color.white));
    }
}
