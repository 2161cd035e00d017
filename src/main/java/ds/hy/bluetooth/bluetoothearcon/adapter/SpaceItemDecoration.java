/*
 * Spaces the home grid tiles. It reuses SpacesItemDecoration's offsets and then gives the first
 * row a top gap equal to its bottom gap.
 */
package ds.hy.bluetooth.bluetoothearcon.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ds.hy.bluetooth.bluetoothearcon.widget.SpacesItemDecoration;

/**
 * 首页宫格间距，与 SpacesItemDecoration 相同；第一行的每一格都留出顶部间距
 */
public class SpaceItemDecoration extends SpacesItemDecoration {

    public SpaceItemDecoration(int space) {
        super(space);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        // With three spans, positions 0, 1 and 2 get the copied top gap. The layout manager must
        // be a GridLayoutManager, or the cast throws.
        if (parent.getChildAdapterPosition(view) < spanCount) {
            outRect.top = outRect.bottom;
        }
    }
}
