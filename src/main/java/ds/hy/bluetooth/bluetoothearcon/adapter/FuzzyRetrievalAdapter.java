/*
 * Feeds a list of strings to a list view and narrows it to the entries containing the typed text.
 * getFilter hands out one FuzzyRetrievalFilter per adapter. Its performFiltering builds the result
 * from the full list kept in list_forRemember, and publishResults swaps that result into
 * show_data, which getCount, getItem and getView read. Nothing here changes the full list, so
 * clearing the text brings back every entry.
 */
package ds.hy.bluetooth.bluetoothearcon.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 模糊检索适配器.
 */

public class FuzzyRetrievalAdapter extends BaseAdapter implements Filterable {

    /**
     * Rows currently shown; this is replaced by each filter result.
     */
    private List<String> show_data;
    Context contextMain;
    private final List<String> list_forRemember;// 用来记住原来的完整列表，搜索的时候用
    private FuzzyRetrievalAdapter.FuzzyRetrievalFilter fuzzyRetrievalFilter;

    public FuzzyRetrievalAdapter(Context context, List<String> showData) {
        this.show_data = showData;
        // Both fields start as the caller's list object, not a copy, so later changes the caller
        // makes to that list are seen by the adapter and by the filter.
        list_forRemember = showData;
        contextMain = context;
    }

    @Override
    public int getCount() {
        return show_data.size();
    }

    @Override
    public Object getItem(int position) {
        return show_data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView name;
        // A recycled row is cast back to TextView, which holds because getView only ever returns
        // TextViews.
        if (null == convertView) {
            name = new TextView(contextMain);
        } else {
            name = (TextView) convertView;// 取得convertView
        }
        String item = show_data.get(position);// 取得展示的对象
        name.setText(item);
        return name;
    }

    @Override
    public Filter getFilter() {
        // Created on first request and reused afterwards, so every caller shares one filter.
        if (null == fuzzyRetrievalFilter) {
            fuzzyRetrievalFilter = new FuzzyRetrievalAdapter.FuzzyRetrievalFilter();
        }
        return fuzzyRetrievalFilter;
    }

    public class FuzzyRetrievalFilter extends Filter {

        /**
         * Filter runs this on a worker thread. It only builds the matching list; publishResults
         * puts it in show_data on the UI thread before it notifies the list.
         */
        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults fuzzyRetrievalResults = new FilterResults();
            List<String> list_Coped;
            // 初始化结果集合
            if (TextUtils.isEmpty(prefix)) {
                // This is the full list object itself, not a copy.
                list_Coped = list_forRemember;// 为空则返回原来的完整列表
            } else {
                list_Coped = new ArrayList<>();
                // The match is a case-sensitive substring test, and items must be non-null. For
                // example, with ["abc","bcd","xyz"] and "bc" the result is ["abc","bcd"] with
                // count 2.
                for (String item : list_forRemember) {
                    // 使用String的contains方法判断当前列表包含进EditText输入字符
                    if (item.contains(prefix)) {
                        list_Coped.add(item);
                    }
                }
            }
            fuzzyRetrievalResults.values = list_Coped;
            fuzzyRetrievalResults.count = list_Coped.size();
            return fuzzyRetrievalResults;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence charSequence, FilterResults fuzzyRetrievalResults) {
            show_data = (List<String>) fuzzyRetrievalResults.values;
            // A nonempty result refreshes the rows. An empty one, such as "q" against the example
            // list or an empty full list, marks the data invalid instead.
            if (fuzzyRetrievalResults.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }

}
