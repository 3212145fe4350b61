/*
 * Lets the user walk a province, city and district tree held in LocationBean objects and reports
 * the chosen index path to a listener. The state lives in positions, chosenLevels and shownLevel.
 * setSelected, choose and tab taps change it, and refresh rebuilds the tab row and the list's
 * names from it through namesOf. The views are made in onCreate and refresh does nothing before
 * then, so a preselection set before the dialog shows appears when onCreate calls refresh at its
 * end. choose either moves on to the next level or copies the path, dismisses and calls the
 * listener.
 */
package com.valletix.sports.view.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 地址选择：省 → 市 → 区，从底部弹出。
 * A tab row shows the names chosen so far plus "请选择" for the next level, and a list shows the
 * areas of the current level. Tapping an area with children moves on to them; tapping one without
 * children (or a district) reports the index path, e.g. {3, 0} = first city of the fourth province,
 * and dismisses. A tab tap goes back to that level; choosing again there drops the deeper choices.
 * The content is built in code.
 */
public class AddressPickerDialog extends Dialog {

    /**
     * Depth of the tree walked: province, city, district. choose finishes at the third level even
     * if a district list held deeper children.
     */
    private static final int MAX_LEVELS = 3;
    /**
     * Colour of the tab for shownLevel and of the chosen row in the list.
     */
    private static final int COLOR_SELECTED = Color.parseColor("#FF6D4C");
    private static final int COLOR_NORMAL = Color.parseColor("#444444");

    private final List<LocationBean> provinces;
    private OnAddressSelectListener onAddressSelectListener;

    /** Chosen index per level; only the first chosenLevels entries count. */
    private final int[] positions = new int[MAX_LEVELS];
    /**
     * Ranges from 0 to MAX_LEVELS. Choosing at a level sets it to level + 1, which drops any
     * deeper choices.
     */
    private int chosenLevels;
    /** Level whose areas the list shows. */
    private int shownLevel;

    /**
     * Created in onCreate and null until then; refresh tests listView to tell whether the views
     * exist yet.
     */
    private LinearLayout tabBar;
    private ListView listView;
    private final AreaListAdapter adapter = new AreaListAdapter();

    public interface OnAddressSelectListener {
        /**
         * @param positions index into the province list, then into that province's cities, then
         *                  into that city's districts; as many entries as levels were chosen
         */
        void onAddressSelected(int... positions);
    }

    public AddressPickerDialog(Context context, int themeResId, List<LocationBean> provinces) {
        super(context, themeResId);
        // A null list becomes an empty one, so namesOf(0) can iterate without a null check.
        this.provinces = provinces == null ? new ArrayList<LocationBean>() : provinces;
    }

    public void setOnAddressSelectListener(OnAddressSelectListener onAddressSelectListener) {
        this.onAddressSelectListener = onAddressSelectListener;
    }

    /**
     * Preselects an index path as given to the listener; null, or a path whose first index is out
     * of range, starts from the province list with nothing chosen.
     */
    public void setSelected(int[] selected) {
        // Starts from nothing chosen. Each level is checked against its parent's names, which
        // namesOf finds from the positions stored by earlier iterations, so the loop must go top
        // down. Example: {3, 0} with at least four provinces and a city under the fourth gives
        // chosenLevels 2 and shownLevel 1, which is the city list with its first row highlighted.
        chosenLevels = 0;
        if (selected != null) {
            for (int level = 0; level < selected.length && level < MAX_LEVELS; level++) {
                List<String> names = namesOf(level);
                // A null list (no children) or an out-of-range index stops the path there; the
                // valid levels before it are kept.
                if (names == null || selected[level] < 0 || selected[level] >= names.size()) {
                    break;
                }
                positions[level] = selected[level];
                chosenLevels = level + 1;
            }
        }
        // Shows the deepest chosen level rather than the next one, so the chosen entry is seen
        // highlighted; with nothing chosen it shows the provinces.
        shownLevel = chosenLevels > 0 ? chosenLevels - 1 : 0;
        refresh();
    }

    /** Same as {@link #setSelected(int[])}. */
    public void setSelectedIndexes(int[] selected) {
        setSelected(selected);
    }

    /** Same as {@link #setSelected(int[])}. */
    public void setSelectedPositions(int[] selected) {
        setSelected(selected);
    }

    /** Same as {@link #setSelected(int[])}. */
    public void setSelection(int[] selected) {
        setSelected(selected);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView below; the header row built here takes the title's
        // place.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        RelativeLayout header = new RelativeLayout(context);
        TextView title = new TextView(context);
        title.setText("所在地区");
        title.setTextColor(Color.parseColor("#333333"));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        header.addView(title, titleParams);
        TextView close = new TextView(context);
        close.setText("×");
        close.setTextColor(Color.parseColor("#999999"));
        close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        close.setGravity(Gravity.CENTER);
        close.setPadding(dp(16), 0, dp(16), 0);
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        header.addView(close, closeParams);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        // The tab row scrolls sideways, so long area names do not squeeze the tabs.
        HorizontalScrollView tabScroll = new HorizontalScrollView(context);
        tabScroll.setHorizontalScrollBarEnabled(false);
        tabBar = new LinearLayout(context);
        tabBar.setOrientation(LinearLayout.HORIZONTAL);
        tabBar.setPadding(dp(6), 0, dp(6), 0);
        tabScroll.addView(tabBar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(40)));
        root.addView(tabScroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(40)));

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#E5E5E5"));
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        listView = new ListView(context);
        listView.setDividerHeight(0);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's position is the index within the level the list currently shows.
                choose(shownLevel, position);
            }
        });
        // Height 0 with weight 1 lets the list take whatever the header, tabs and line leave of
        // the window.
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // The window is 55 % of the screen height, truncated: on a screen 2000 px tall it is
            // 1100 px.
            lp.height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.55f);
            window.setAttributes(lp);
        }
        refresh();
    }

    private void choose(int level, int index) {
        // A choice made after going back through a tab discards the levels below it here.
        positions[level] = index;
        chosenLevels = level + 1;
        // At the last level there is nothing deeper to look up; otherwise namesOf uses
        // positions[level] as just set.
        List<String> next = level + 1 < MAX_LEVELS ? namesOf(level + 1) : null;
        if (next != null && !next.isEmpty()) {
            shownLevel = level + 1;
            refresh();
            return;
        }
        // The path is copied to chosenLevels entries, and the listener runs after the dialog is
        // dismissed. A province without cities yields {p}; a district yields {p, c, d}. An empty
        // child list ends the walk just as a null one does.
        int[] result = Arrays.copyOf(positions, chosenLevels);
        dismiss();
        if (onAddressSelectListener != null) {
            onAddressSelectListener.onAddressSelected(result);
        }
    }

    /**
     * Names of the areas at a level under the choices of the levels above it (which must already
     * be set), or null when that level has none.
     */
    private List<String> namesOf(int level) {
        List<String> names = new ArrayList<>();
        // Level 0 never returns null, only a list that may be empty.
        if (level == 0) {
            for (LocationBean province : provinces) {
                names.add(province.getAreaName());
            }
            return names;
        }
        // Walks down from the chosen province through positions[1] up to positions[level - 1]. A
        // null children list at any step stops the walk and makes the result null.
        List<LocationBean.CityBean> children = provinces.get(positions[0]).getChildren();
        for (int l = 1; l < level && children != null; l++) {
            children = children.get(positions[l]).getChildren();
        }
        if (children == null) {
            return null;
        }
        for (LocationBean.CityBean child : children) {
            names.add(child.getAreaName());
        }
        return names;
    }

    private void refresh() {
        if (listView == null) {
            return;
        }
        // Tabs are rebuilt from scratch each time. There is one per chosen level with its name,
        // plus "请选择" only when the list shows the level after the last chosen one.
        tabBar.removeAllViews();
        for (int level = 0; level < chosenLevels; level++) {
            List<String> names = namesOf(level);
            // Empty text covers a level whose names cannot be found.
            addTab(level, names == null ? "" : names.get(positions[level]));
        }
        if (shownLevel == chosenLevels) {
            addTab(shownLevel, "请选择");
        }
        List<String> names = namesOf(shownLevel);
        adapter.names = names == null ? new ArrayList<String>() : names;
        // A value of -1 highlights no row while the shown level has no choice yet.
        adapter.selected = shownLevel < chosenLevels ? positions[shownLevel] : -1;
        adapter.notifyDataSetChanged();
        // Scrolls to the chosen row, or to the top when there is none.
        listView.setSelection(Math.max(0, adapter.selected));
    }

    private void addTab(final int level, String name) {
        TextView tab = new TextView(getContext());
        tab.setText(name);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // The "请选择" tab has level shownLevel, so whenever it appears it is the highlighted tab.
        tab.setTextColor(level == shownLevel ? COLOR_SELECTED : COLOR_NORMAL);
        tab.setGravity(Gravity.CENTER);
        tab.setPadding(dp(10), 0, dp(10), 0);
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back only changes what is shown; the choices stay until a row is picked at
                // that level.
                shownLevel = level;
                refresh();
            }
        });
        tabBar.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private int dp(float value) {
        // Converts dp to pixels for the current density and truncates the result: dp(16) at
        // density 3 gives 48.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }

    /**
     * Reads names and selected, which refresh replaces before it calls notifyDataSetChanged.
     */
    private class AreaListAdapter extends BaseAdapter {
        List<String> names = new ArrayList<>();
        int selected = -1;

        @Override
        public int getCount() {
            return names.size();
        }

        @Override
        public Object getItem(int position) {
            return names.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is already styled. Text and colour are set on every bind because a
            // reused row still carries the old ones.
            TextView item = (TextView) convertView;
            if (item == null) {
                item = new TextView(parent.getContext());
                item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                item.setGravity(Gravity.CENTER_VERTICAL);
                item.setPadding(dp(16), 0, dp(16), 0);
                item.setMinHeight(dp(44));
            }
            item.setText(names.get(position));
            item.setTextColor(position == selected ? COLOR_SELECTED : COLOR_NORMAL);
            return item;
        }
    }
}
