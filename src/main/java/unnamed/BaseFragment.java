/*
 * Fixes the setup order for subclasses: getLayoutId and initViews run inside onCreateView, then
 * initData runs in onViewCreated. An Unbinder handed to setUnbinder is released in onDestroyView.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zalravo.baselibrary.BaseActivity;

import butterknife.Unbinder;

/**
 * Inflates getLayoutId(), then calls initViews(view) and initData(never-null bundle).
 */
public abstract class BaseFragment extends Fragment {
    private Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract void initViews(View view);

    public abstract void initData(Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData(savedInstanceState != null ? savedInstanceState : new Bundle());
    }

    public void setUnbinder(Unbinder unbinder) {
        this.unbinder = unbinder;
    }

    public BaseActivity getBaseActivity() {
        // Throws ClassCastException if the host is not a BaseActivity, and returns null while the
        // fragment is detached.
        return (BaseActivity) getActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared so a later onDestroyView does not unbind the same bindings twice.
            unbinder = null;
        }
    }
}
