/*
 * Binds each Video to an item_video row, putting its name in tv_video_name and loading its cover
 * URL into iv_cover.
 */
package unnamed;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qingwu.zalravo.study.R;
import com.zalravo.study.model.Video;

public class VideoAdapter extends BaseQuickAdapter<Video, BaseViewHolder> {
    public VideoAdapter() {
        super(R.layout.item_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, Video item) {
        helper.setText(R.id.tv_video_name, item.getName());
        ImageView cover = helper.getView(R.id.iv_cover);
        // Glide.with(view) ties the request to the view's lifecycle, and into cancels any earlier
        // load on the recycled ImageView.
        Glide.with(cover).load(item.getCoverUrl()).into(cover);
    }
}
