// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), which is not served:
// OptionsPickerView, an options picker shown as a dialog at the bottom of the screen: a bar with
// Cancel and Confirm, and one list per level of options given to setPicker (the second and third
// follow the choice made in the one before). Confirm hands the chosen indexes to the
// OnOptionsSelectListener. An entry shows IPickerViewData.getPickerViewText(), else its
// toString(). Written from the app's calls: setPicker(List, null, null) and show().
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds a dialog at the bottom of the screen with a Cancel/Confirm bar and three ListView
 * columns, where an entry is chosen only by tapping it. Android-PickerView instead uses wheels
 * that choose the entry scrolled to their centre. A tap resets the later columns to their first
 * entry and refreshes every column from itemsOf, which hides later columns that have no entries.
 */
public class OptionsPickerView<T> {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private final int submitColor;
    private final int cancelColor;

    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;
    /** Index chosen in each column. */
    private final int[] selected = new int[3];

    private Dialog dialog;
    private final List<ColumnAdapter> columns = new ArrayList<>();

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int submitColor, int cancelColor) {
        this.context = context;
        this.listener = listener;
        this.submitColor = submitColor;
        this.cancelColor = cancelColor;
    }

    /**
     * The options of each level: the second and third are indexed by the choices before them;
     * null for a level that is not used.
     */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items,
                          List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        selected[0] = 0;
        selected[1] = 0;
        selected[2] = 0;
        if (dialog != null) {
            refreshColumns();
        }
    }

    /** Items of a column, as they follow from the choices in the columns before it. */
    private List<?> itemsOf(int column) {
        if (column == 0) {
            return options1Items != null ? options1Items : Collections.emptyList();
        }
        if (column == 1) {
            if (options2Items != null && selected[0] < options2Items.size()
                    && options2Items.get(selected[0]) != null) {
                return options2Items.get(selected[0]);
            }
            return Collections.emptyList();
        }
        if (options3Items != null && selected[0] < options3Items.size()) {
            List<List<T>> byFirst = options3Items.get(selected[0]);
            if (byFirst != null && selected[1] < byFirst.size() && byFirst.get(selected[1]) != null) {
                return byFirst.get(selected[1]);
            }
        }
        return Collections.emptyList();
    }

    private static String textOf(Object item) {
        if (item instanceof IPickerViewData) {
            return ((IPickerViewData) item).getPickerViewText();
        }
        return String.valueOf(item);
    }

    public void show() {
        if (dialog == null) {
            dialog = createDialog();
        }
        refreshColumns();
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    private Dialog createDialog() {
        Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setCanceledOnTouchOutside(true);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(0xFFF5F5F5);
        TextView cancel = barButton("取消", cancelColor);
        cancel.setOnClickListener(v -> dismiss());
        TextView submit = barButton("确定", submitColor);
        submit.setOnClickListener(v -> {
            if (listener != null) {
                // The view argument is always null in this stub, unlike Android-PickerView, which
                // passes the confirm view that was clicked.
                listener.onOptionsSelect(selected[0], selected[1], selected[2], null);
            }
            dismiss();
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(44)));
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(44)));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < 3; i++) {
            ListView list = new ListView(context);
            list.setDivider(null);
            list.setVerticalScrollBarEnabled(false);
            ColumnAdapter adapter = new ColumnAdapter(i, list);
            list.setAdapter(adapter);
            final int column = i;
            list.setOnItemClickListener((parent, view, position, id) -> choose(column, position));
            columns.add(adapter);
            wheels.addView(list, new LinearLayout.LayoutParams(0, dp(220), 1f));
        }
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(220)));

        d.setContentView(root);
        Window window = d.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        return d;
    }

    private TextView barButton(String text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        button.setPadding(dp(16), 0, dp(16), 0);
        return button;
    }

    /** Chooses an entry; the columns after it start again from their first entry. */
    private void choose(int column, int position) {
        selected[column] = position;
        for (int i = column + 1; i < 3; i++) {
            selected[i] = 0;
        }
        refreshColumns();
    }

    private void refreshColumns() {
        for (ColumnAdapter adapter : columns) {
            adapter.refresh();
        }
    }

    private class ColumnAdapter extends BaseAdapter {
        private final int column;
        private final ListView list;

        ColumnAdapter(int column, ListView list) {
            this.column = column;
            this.list = list;
        }

        void refresh() {
            list.setVisibility(column == 0 || getCount() > 0 ? View.VISIBLE : View.GONE);
            notifyDataSetChanged();
            list.setSelection(selected[column]);
        }

        @Override
        public int getCount() {
            return itemsOf(column).size();
        }

        @Override
        public Object getItem(int position) {
            return itemsOf(column).get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));
            view.setGravity(Gravity.CENTER);
            view.setSingleLine(true);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            view.setText(textOf(getItem(position)));
            boolean chosen = position == selected[column];
            view.setTextColor(chosen ? 0xFF2A2A2A : 0xFFA8A8A8);
            view.setTypeface(chosen ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            return view;
        }
    }
}
