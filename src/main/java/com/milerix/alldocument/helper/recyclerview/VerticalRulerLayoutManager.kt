package com.milerix.alldocument.helper.recyclerview

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class VerticalRulerLayoutManager : LinearLayoutManager {
    constructor(context: Context) : super(context)

    /**
     * Set on attach; updateSnapPosition needs it before it can run.
     */
    lateinit var recyclerView: RecyclerView

    // Lưu vị trí item được snap
    var lastSnapPosition = RecyclerView.NO_POSITION

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        recyclerView = view
    }

    // Xử lý thay đổi trạng thái scroll
    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            updateSnapPosition()
        }
    }

    // Tìm item ở giữa và cập nhật vị trí snap
    fun updateSnapPosition() {
        // Stays NO_POSITION when no child matches, which skips the snap update below.
        var positionOfClosestChild = RecyclerView.NO_POSITION

        // Tìm item có vị trí trên ruler 7
        for (i in 0 until childCount) {
            // A null child is skipped and the scan goes on with the next index.
            val child = getChildAt(i) ?: continue
            // Uses each child's own height: 40px rows put the mark at 280px, the bottom edge of
            // the seventh row.
            val rulerPosition = child.height * 7
            val itemTop = getDecoratedTop(child)
            val itemBottom = getDecoratedBottom(child)

            // Kiểm tra xem item có nằm trên ruler 7 không
            if (itemTop <= rulerPosition && rulerPosition <= itemBottom) {
                // Later matches overwrite earlier ones, so the last match in child order wins.
                positionOfClosestChild = recyclerView.getChildLayoutPosition(child)
            }
        }

        // Cập nhật vị trí snap
        if (positionOfClosestChild != RecyclerView.NO_POSITION) {
            val snapPosition = positionOfClosestChild
            // A later scan that finds another row on the ruler records it in place of the last.
            if (lastSnapPosition != RecyclerView.NO_POSITION) {
                if (snapPosition != lastSnapPosition) {
                    lastSnapPosition = snapPosition
                }
            } else {
                lastSnapPosition = snapPosition
            }
        }
    }

    // Xử lý scroll theo chiều dọc
    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        // In horizontal orientation this reports zero pixels consumed.
        return if (orientation == VERTICAL) {
            val scrolled = super.scrollVerticallyBy(dy, recycler, state)
            updateSnapPosition()
            scrolled
        } else {
            0
        }
    }

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView?,
        state: RecyclerView.State?,
        position: Int
    ) {
        super.smoothScrollToPosition(recyclerView, state, position)
    }
}
