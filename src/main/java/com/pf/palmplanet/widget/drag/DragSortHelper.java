/*
 * Adds long-press drag reordering to a RecyclerView by swapping entries in a shared list and
 * telling the adapter or a listener about each move. attach stores the list, adapter, activity and
 * locked positions in static fields, then builds a DragSortCallback and returns the helper. An
 * ItemTouchHelper only acts on a list once attachToRecyclerView has been called with it, and
 * attach does not make that call. When locked positions are given, drags start from a
 * RecyclerTouchListener long press that skips those positions; otherwise the callback turns on the
 * helper's built-in long-press drag.
 */
package com.pf.palmplanet.widget.drag;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Vibrator;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.pf.palmplanet.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DragSortHelper extends ItemTouchHelper {

    /**
     * Null or empty turns on the built-in long-press drag (isLongPressDragEnabled) and means no
     * custom touch listener is added; otherwise only the custom listener starts drags.
     */
    private static Integer[] lockedPositions;
    /**
     * Raw list that onMove reorders in place; its indices must match the adapter positions for the
     * swaps to move the right entries.
     */
    private static List dataList;
    /**
     * onMove notifies this adapter when there is no listener; clearView refreshes it fully when
     * there is one.
     */
    private static RecyclerView.Adapter adapter;
    /**
     * Used only to get the vibrator service when a long press starts a drag.
     */
    static Activity activity;

    private DragSortHelper(@NonNull ItemTouchHelper.Callback callback) {
        super(callback);
    }

    /**
     * 监听
     */
    public interface OnItemMoveListener {
        /**
         * 移动
         */
        void onItemMove(int start, int end);
    }

    /**
     * 关联RecyclerView
     */
    public static DragSortHelper attach(Activity activity, RecyclerView recyclerView,
                                        RecyclerView.Adapter recyclerAdapter,
                                        List dataList,
                                        final OnItemMoveListener listener,
                                        Integer ...lockedPositions) {
        // The fields are static, so each attach call replaces them for every DragSortCallback,
        // including ones made by earlier calls.
        DragSortHelper.lockedPositions = lockedPositions;
        DragSortHelper.dataList = dataList;
        DragSortHelper.adapter = recyclerAdapter;
        DragSortHelper.activity = activity;
        DragSortCallback callback = new DragSortCallback(listener);
        DragSortHelper helper = new DragSortHelper(callback);
        // Adds a listener only when there are locked positions; otherwise the built-in drag path
        // is used.
        addTouchListener(recyclerView, helper, lockedPositions);
        return helper;
    }

    /**
     * 添加触摸监听
     * @param positions 锁定的位置，不可拖拽
     */
    private static void addTouchListener(RecyclerView recyclerView, final DragSortHelper helper, final Integer ...positions) {
        if (positions != null && positions.length > 0) {
            recyclerView.addOnItemTouchListener(new RecyclerTouchListener(recyclerView) {
                @Override
                public void onItemLongPress(RecyclerView.ViewHolder childViewHolder) {
                    // Compares the boxed layout position with the locked values. With locked
                    // positions (0), a long press on the row at layout position 0 does nothing,
                    // and a press on row 3 starts a drag.
                    if (!Arrays.asList(positions).contains(childViewHolder.getLayoutPosition())) {
                        helper.startDrag(childViewHolder);
                        // Gives a 70 ms vibration once the drag has started, as feedback.
                        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
                        vibrator.vibrate(70);
                    }
                }

                @Override
                public void onItemClick(RecyclerView.ViewHolder childViewHolder) {

                }
            });
        }
    }

    /**
     * 拖拽
     */
    public static class DragSortCallback extends ItemTouchHelper.Callback {

        public DragSortCallback() {
        }

        private OnItemMoveListener listener;

        public DragSortCallback(final OnItemMoveListener listener) {
            this.listener = listener;
        }

        /**
         * list列表判断拖拽规则
         */
        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            // Grids can drag in all four directions and other layouts only up and down; the swipe
            // flags are 0, so no swipe is ever started.
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
            } else {
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
            }
        }

        /**
         * 拖拽完成
         */
        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            // Layouts that contain ll_root_in get their rounded drawable back; others get a
            // transparent background, undoing the highlight set in onSelectedChanged.
            final View root = viewHolder.itemView.findViewById(R.id.ll_root_in);
            if (root != null) {
                root.setBackgroundResource(R.drawable.shape_bgwhite_c8);
            } else {
                viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
            }
            // With a listener, onMove never notified the adapter, so the adapter is refreshed once
            // here when the item is dropped.
            if (listener != null) {
                adapter.notifyDataSetChanged();
            }
        }

        /**
         * 滑动
         */
        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            int fromPos = viewHolder.getAdapterPosition();
            int toPos = target.getAdapterPosition();
            // Swapping one step at a time shifts the items in between by one. Moving from 1 to 4
            // on [A,B,C,D,E] swaps (1,2), (2,3) and (3,4), which gives [A,C,D,E,B]. This matches
            // what notifyItemMoved expects.
            if (fromPos < toPos) {
                for (int i = fromPos; i < toPos; i++) {
                    Collections.swap(dataList, i, i + 1);
                }
            } else {
                for (int i = fromPos; i > toPos; i--) {
                    Collections.swap(dataList, i, i - 1);
                }
            }
            // The listener gets the positions in place of the adapter notification; it takes the
            // same from/to pair.
            if (listener != null) {
                listener.onItemMove(fromPos, toPos);
            } else {
                adapter.notifyItemMoved(fromPos, toPos);
            }
            // Returning true tells ItemTouchHelper the move was accepted, so it keeps tracking the
            // item at its new position.
            return true;
        }

        /**
         * 选中后回调的处理
         */
        @Override
        public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
            // viewHolder is null in the idle state, so this check also guards the dereference;
            // only an active drag gets the highlight.
            if (actionState != ACTION_STATE_IDLE) {
                final View root = viewHolder.itemView.findViewById(R.id.ll_root_in);
                if (root != null) {
                    root.setBackgroundResource(R.drawable.shape_bgf0seb_c8);
                } else {
                    viewHolder.itemView.setBackgroundColor(Color.LTGRAY);
                }
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        /**
         * 长按拖拽是否启用，没有锁定位置时启用
         */
        @Override
        public boolean isLongPressDragEnabled() {
            // Uses the same condition as addTouchListener, so only one of the two long-press paths
            // is ever active.
            return lockedPositions == null || lockedPositions.length <= 0;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            // 左右滑动不处理
        }
    }
}
