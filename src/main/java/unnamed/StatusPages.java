/*
 * Moves a view into a FrameLayout that takes its place in the parent, then switches which child of
 * that frame is visible. The loading and empty views come from the one static Adapter set through
 * register. Each is created on its first request and stays in the frame for reuse. show hides
 * every child except the chosen one.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Wraps a content view so it can be swapped for the registered adapter's loading or empty page.
 */
public class StatusPages {
    public static final int LOADING = 1;
    public static final int EMPTY = 2;
    /**
     * Shared by all pages and read only when a status view is first created, so register must run
     * before the first showLoading or showEmpty for that view to use it.
     */
    private static Adapter adapter;

    public interface Adapter {
        View getView(Context ctx, int status);
    }

    public static void register(Adapter globalAdapter) {
        adapter = globalAdapter;
    }

    public static StatusPages builder() {
        return new StatusPages();
    }

    /** Puts a FrameLayout in the view's place (same LayoutParams) with the view inside it. */
    public Page wrap(View view) {
        FrameLayout wrapper = new FrameLayout(view.getContext());
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            // The index and params are read before the removal so the frame takes the same slot
            // with the same layout. Removal must come first because a view can have only one
            // parent.
            int index = parent.indexOfChild(view);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            parent.removeViewAt(index);
            parent.addView(wrapper, index, params);
        }
        wrapper.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new Page(wrapper, view);
    }

    public static class Page {
        private final FrameLayout wrapper;
        private final View content;
        private View loadingView;
        private View emptyView;

        Page(FrameLayout wrapper, View content) {
            this.wrapper = wrapper;
            this.content = content;
        }

        public void showLoading() {
            if (loadingView == null) {
                loadingView = create(LOADING);
            }
            show(loadingView);
        }

        public void showEmpty() {
            if (emptyView == null) {
                emptyView = create(EMPTY);
            }
            show(emptyView);
        }

        public void showContent() {
            show(content);
        }

        private View create(int status) {
            // With no adapter, or an adapter that returns null, nothing is added and null comes
            // back. show(null) then hides every child, content included, and the next call asks
            // the adapter again.
            View view = adapter == null ? null : adapter.getView(wrapper.getContext(), status);
            if (view != null) {
                wrapper.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
            return view;
        }

        private void show(View shown) {
            for (int i = 0; i < wrapper.getChildCount(); i++) {
                View child = wrapper.getChildAt(i);
                child.setVisibility(child == shown ? View.VISIBLE : View.GONE);
            }
        }
    }
}
