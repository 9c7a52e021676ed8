/*
 * Shows recommended categories in a two-column grid. initData fetches them from the Tools host and
 * flattens each category into a header row followed by its video rows. initViews makes headers
 * span both columns. A tapped video is paired with the nearest header above it and opens the play
 * screen; a tapped header opens that category's list.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qingwu.zalravo.study.R;
import com.zalravo.study.model.CateBean;
import com.zalravo.study.model.CateSetion;
import com.zalravo.study.model.Video;
import com.zalravo.study.ui.CateDetailListPlayActivity;
import com.zalravo.study.ui.ClassifyListActivity;

import java.util.ArrayList;
import java.util.List;

import cn.lorlano.http.api.HostType;

public class RecommendFragment extends BaseFragment {
    /**
     * Created with the fragment, not the view, so the span lookup, click listener and loaded data
     * share one adapter.
     */
    private final SectionAdapter adapter = new SectionAdapter();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    @Override
    public void initViews(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.rv_recommend_list);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // For rows [H, V, V, V, H, V]: H fills a row, two videos share the next, the third
                // sits alone because the next H needs both columns, then H and its V.
                return adapter.getItemViewType(position) == SectionAdapter.HEADER ? 2 : 1;
            }
        });
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, v, position) -> {
            List<CateSetion> items = adapter.getItems();
            CateBean cate = null;
            // Walks back from the tapped row to the nearest header, the category the video is
            // listed under. Tapping position 5 in [H, V, V, H, V, V] stops at 3.
            for (int i = position; cate == null; i--) {
                if (items.get(i).t instanceof CateBean) cate = (CateBean) items.get(i).t;
            }
            Video video = (Video) items.get(position).t;
            // A video's own cateId wins; the header's fills it only when it is null.
            if (video.getCateId() == null) video.setCateId(cate.getCateId());
            Intent intent = new Intent(getContext(), CateDetailListPlayActivity.class);
            intent.putExtra("data", video);
            intent.putExtra("cateTypeName", cate.getCateName());
            startActivity(intent);
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ApiClient.getService(HostType.Tools).getRecommendCates()
                .compose(SchedulerTransformer::transform)
                .subscribe(new ResponseObserver<List<CateBean>>(new LoadingDialog()) {
                    @Override
                    public void onSuccess(List<CateBean> cates) {
                        List<CateSetion> sections = new ArrayList<>();
                        for (CateBean cate : cates) {
                            // Category first, then its videos, so every video row follows its own
                            // header.
                            sections.add(new CateSetion(cate));
                            for (Video video : cate.getVideos()) sections.add(new CateSetion(video));
                        }
                        // Replaces the whole list instead of appending.
                        adapter.setNewData(sections);
                    }

                    @Override
                    public void onFailure(String message) {
                        ToastUtils.show(message);
                    }
                });
    }

    static class SectionAdapter extends BaseQuickAdapter<CateSetion, BaseViewHolder> {
        static final int HEADER = 1, VIDEO = 2;

        SectionAdapter() {
            super(R.layout.item_video);
        }

        @Override
        public int getItemViewType(int position) {
            // The row type follows the payload class, so the order built in onSuccess alone
            // decides which rows are headers.
            return getItems().get(position).t instanceof CateBean ? HEADER : VIDEO;
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == VIDEO) return super.onCreateViewHolder(parent, viewType);
            // header rows open their category themselves; the item click listener serves videos
            return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cate_header, parent, false));
        }

        @Override
        protected void convert(BaseViewHolder helper, CateSetion item) {
            if (item.t instanceof CateBean) {
                CateBean cate = (CateBean) item.t;
                helper.setText(R.id.tv_cate_name, cate.getCateName());
                // Set on every bind with the bound category captured, so a recycled header opens
                // the category it now shows.
                helper.itemView.setOnClickListener(v -> v.getContext().startActivity(new Intent(v.getContext(), ClassifyListActivity.class)
                        .putExtra("cateId", cate.getCateId()).putExtra("cateName", cate.getCateName())));
                return;
            }
            Video video = (Video) item.t;
            helper.setText(R.id.tv_video_name, video.getName());
            ImageView cover = helper.getView(R.id.iv_cover);
            Glide.with(cover).load(video.getCoverUrl()).into(cover);
        }
    }
}
