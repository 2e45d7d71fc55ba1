/*
 * Builds the filter drawer in code: a header row with a close label, a scrolling column of
 * attribute groups, and a bottom bar with reset and confirm buttons, each of which forwards to the
 * callback when one is set. updateData stores the AttrList list and redraws every group from it.
 * Tapping a group title flips its open flag and redraws. Tapping a value runs toggle, which flips
 * the value's flag, adds or removes its dictionary id in the static
 * CategoryDetailsActivity2.checkEcho2 map, rebuilds the group's list of picked names and redraws.
 * Picks therefore live in two places that toggle keeps in step: the model flags and the shared
 * map.
 */
package com.seltarix.app.view.rightsides;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.seltarix.app.activity.CategoryDetailsActivity2;
import com.seltarix.app.model.ProductExtendChildModel;
import com.seltarix.app.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Content of the attribute filter drawer. Each AttrList is a group with a title that folds it and
 * a grid of values. Picking a value toggles it in CategoryDetailsActivity2.checkEcho2 (extend id
 * to dictionary ids); reset, confirm and close go to the CloseMenuCallBack.
 */
public class RightSideslipLay extends LinearLayout {
    /**
     * Values per grid row; a new row starts whenever the value index is a multiple of this.
     */
    private static final int COLUMNS = 3;
    /**
     * Vertical column inside the ScrollView; updateData clears and refills it.
     */
    private LinearLayout groupsView;
    /**
     * The list from the last updateData call, kept by reference, so fold and pick flags set on its
     * items survive each redraw.
     */
    private List<AttrList> attrs = new ArrayList<>();
    /**
     * Null until setCloseMenuCallBack is called; until then the close, reset and confirm taps do
     * nothing.
     */
    private CloseMenuCallBack callBack;
    /**
     * 10dp in pixels. Value cells use half of it for margins and padding.
     */
    private int pad;

    public RightSideslipLay(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Set before any child view is built, because the header below already uses it as padding.
        pad = DensityUtils.dip2px(context, 10);

        LinearLayout head = new LinearLayout(context);
        head.setGravity(Gravity.CENTER_VERTICAL);
        head.setPadding(pad, pad, pad, pad);
        TextView title = text("筛选", "#333333");
        title.setTextSize(16);
        // Zero width with weight 1 gives the title all the spare width, which pushes the close
        // label to the right end.
        head.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView close = text("关闭", "#999999");
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.setupCloseMean();
                }
            }
        });
        head.addView(close);
        addView(head);

        ScrollView scrollView = new ScrollView(context);
        groupsView = new LinearLayout(context);
        groupsView.setOrientation(VERTICAL);
        scrollView.addView(groupsView);
        // Zero height with weight 1 makes the scroll area fill the space between the header and
        // the bottom bar, so the buttons stay on screen however many groups there are.
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout bottom = new LinearLayout(context);
        Button reset = new Button(context);
        reset.setText("重置");
        reset.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.reset();
                }
            }
        });
        // Both buttons use zero width and weight 1, so they split the bar evenly.
        bottom.addView(reset, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.select_brand();
                }
            }
        });
        bottom.addView(confirm, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(bottom);
    }

    public void setCloseMenuCallBack(CloseMenuCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Redraws every group from the given list, which must not be null, and each item must have a
     * non-null model. An empty list leaves only the header and the buttons. The fold and pick
     * handlers call this again with the stored list after every change.
     */
    public void updateData(List<AttrList> attrs) {
        this.attrs = attrs;
        // Clearing first is what makes this a redraw; without it each call would add another copy
        // of every group.
        groupsView.removeAllViews();
        for (AttrList attr : attrs) {
            addGroup(attr);
        }
    }

    private void addGroup(final AttrList attr) {
        LinearLayout head = new LinearLayout(getContext());
        head.setPadding(pad, pad, pad, pad);
        head.addView(text(attr.getModel().getExtendName(), "#333333"), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        List<String> vals = attr.getSelectVals();
        // A null or empty pick list shows a fixed placeholder. Otherwise the names are joined with
        // commas: for picks ["Red", "Blue"] it shows "Red,Blue".
        String picked = vals == null || vals.isEmpty() ? "全部" : TextUtils.join(",", vals);
        // The arrow after the picks shows whether the group is currently open.
        head.addView(text(picked + (attr.isoPen() ? " ▲" : " ▼"), "#999999"));
        head.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the flag changes here; the redraw that follows rebuilds all groups, not
                // just this one.
                attr.setIsoPen(!attr.isoPen());
                updateData(attrs);
            }
        });
        groupsView.addView(head);
        List<ProductExtendChildModel> children = attr.getChildModel();
        // A closed group, or one with no value list, shows only its header row.
        if (!attr.isoPen() || children == null) {
            return;
        }
        // Still null before the loop, but index 0 always opens a row first, so every addView below
        // has a row.
        LinearLayout row = null;
        for (int i = 0; i < children.size(); i++) {
            // Rows open at indexes 0, 3, 6 and so on. For 7 values that makes three rows holding
            // 3, 3 and 1 cells.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setPadding(pad / 2, 0, pad / 2, pad / 2);
                groupsView.addView(row);
            }
            final ProductExtendChildModel child = children.get(i);
            // A picked value gets the accent text colour and the tinted background on the next
            // line; an unpicked one gets grey.
            TextView item = text(child.getDictionaryName(), child.isChick() ? "#E8380D" : "#333333");
            item.setGravity(Gravity.CENTER);
            item.setSingleLine(true);
            item.setPadding(0, pad / 2, 0, pad / 2);
            item.setBackgroundColor(Color.parseColor(child.isChick() ? "#FDEBE6" : "#F2F2F2"));
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(attr, child);
                }
            });
            // Zero width with weight 1 gives each cell an equal share of its row.
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            params.setMargins(pad / 2, 0, pad / 2, 0);
            row.addView(item, params);
        }
        // Pads the last row so its cells keep the same width as the rows above.
        for (int i = children.size() % COLUMNS; i > 0 && i < COLUMNS; i++) {
            // With 7 values, 7 % 3 = 1, so the loop runs for i = 1 and 2 and adds two blank cells.
            // With 6 values the remainder is 0 and nothing is added.
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            params.setMargins(pad / 2, 0, pad / 2, 0);
            row.addView(new View(getContext()), params);
        }
    }

    /**
     * Keeps three things consistent after one tap: the value's flag, the shared map entry for the
     * group's extend id, and the group's list of picked names. It then redraws.
     */
    private void toggle(AttrList attr, ProductExtendChildModel child) {
        child.setChick(!child.isChick());
        int key = attr.getModel().getExtendID();
        // The list of ids for this extend id is created the first time a value in the group is
        // picked.
        List<String> ids = CategoryDetailsActivity2.checkEcho2.get(key);
        if (ids == null) {
            ids = new ArrayList<>();
            CategoryDetailsActivity2.checkEcho2.put(key, ids);
        }
        // Ids are stored as strings, so the remove below matches by string equality.
        String id = String.valueOf(child.getDictionaryID());
        if (child.isChick()) {
            // The contains check keeps an id from being stored twice.
            if (!ids.contains(id)) {
                ids.add(id);
            }
        } else {
            ids.remove(id);
        }
        // Dropping the key when its list empties means the map only holds groups that have at
        // least one pick.
        if (ids.isEmpty()) {
            CategoryDetailsActivity2.checkEcho2.remove(key);
        }
        // Names are rebuilt from every value's flag rather than edited in place, so they always
        // follow the order of the values.
        List<String> names = new ArrayList<>();
        for (ProductExtendChildModel model : attr.getChildModel()) {
            if (model.isChick()) {
                names.add(model.getDictionaryName());
            }
        }
        attr.setSelectVals(names);
        updateData(attrs);
    }

    /**
     * Every label shares one helper: 14sp text in a colour given as a hex string that
     * Color.parseColor can read.
     */
    private TextView text(String text, String color) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextSize(14);
        textView.setTextColor(Color.parseColor(color));
        return textView;
    }

    /**
     * The drawer's three outward actions: close, reset, and confirm.
     */
    public interface CloseMenuCallBack {
        void setupCloseMean();

        void reset();

        void select_brand();
    }
}
