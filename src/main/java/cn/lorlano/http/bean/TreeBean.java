/*
 * Abstract tree node whose subclasses supply the id, parent id and name. This class keeps the
 * parent and child links, the expand state, a checked value and an icon. Level, root and leaf
 * checks are worked out from these links on each call, so callers must set parent and children
 * consistently.
 */
package cn.lorlano.http.bean;

import java.util.ArrayList;
import java.util.List;

public abstract class TreeBean {
    public abstract String getId();

    public abstract String getPid();

    public abstract String getName();

    /**
     * Stored as an int rather than a boolean, so it can hold more than two states.
     */
    public int checked;
    public int mIcon;
    public TreeBean parent;
    public boolean expand;
    /**
     * Starts as an empty list, so isLeaf is true until children are added, unless the field is set
     * to null.
     */
    public List<TreeBean> children = new ArrayList<>();


    public int getIcon() {
        return mIcon;
    }

    public void setIcon(int icon) {
        mIcon = icon;
    }

    // Depth in the tree; roots are level 0
    public int getLevel() {
        // This recurses up the chain, so for root, child and grandchild the grandchild returns 0 +
        // 1 + 1 = 2.
        return getParent() == null ? 0 : getParent().getLevel() + 1;
    }

    public TreeBean getParent() {
        return parent;
    }

    public void setParent(TreeBean parent) {
        this.parent = parent;
    }

    public boolean isExpand() {
        return expand;
    }

    // Collapsing a node also collapses all of its descendants
    public void setExpand(boolean expand) {
        this.expand = expand;
        // Expanding changes only this node, so after a collapse its children come back collapsed.
        if (!expand) {
            for (TreeBean item : getChilds()) {
                item.setExpand(expand);

            }
        }
    }

    public boolean isRoot() {
        return getParent() == null;
    }

    public boolean isParentExpand() {
        // A root has no parent and therefore always reports false here.
        if (getParent() == null) {
            return false;
        }
        return getParent().isExpand();
    }

    public boolean isLeaf() {
        // The null check covers the case where children was set to null directly.
        return getChilds() == null || getChilds().size() == 0;
    }

    public List<TreeBean> getChilds() {
        return children;
    }

    public int getChecked() {
        return checked;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }
}
