/*
 * Lets the user sweep a finger across a media grid to select or deselect a run of items, scrolling
 * the list when the finger nears the top or bottom edge. A mostly horizontal move past the touch
 * slop makes onInterceptTouchEvent take the gesture. Later moves go to onTouchEvent, which fixes
 * an anchor item and action on the first hit, then passes each span between the previous and
 * current item to the adapter's updateRange2. Auto scroll is a runnable that reposts itself every
 * animation frame until a move outside the edge zone, an up or a cancel removes it.
 */
package com.dornenor.camera.ui.album2.ui

import android.content.res.Resources
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

//处理拖动选中的
class DragSelectTouchListener(rv: RecyclerView, mMediaVm: MediaGridAdapter) : RecyclerView.OnItemTouchListener {
    val recyclerView: RecyclerView = rv
    val mediaViewModel: MediaGridAdapter = mMediaVm
    private var lastX = 0
    private var lastY = 0
    private var touchSlop: Int
    private var autoScrollDistance: Int
    private var autoScrollDelta = 0
    /**
     * Pixels scrolled per animation frame; autoScroll also clamps any delta to this magnitude.
     */
    private val scrollSpeed = 16 // 滚动速度可以根据需要调整
    /**
     * Adapter position last used as the end of a range, or -1 before the first update of a drag.
     */
    private var lastUpdatePosition = -1
    /**
     * List height, taken once from the first intercepted event; the bottom edge zone is measured
     * from it.
     */
    private var viewBottom = 0
    private var startPosition = -1

    // 定义一个枚举来表示选择动作
    enum class SelectAction {
        NONE, REMOVE, ADD
    }

    private var selectAction: SelectAction = SelectAction.NONE

    init {
        touchSlop = ViewConfiguration.get(rv.context).scaledTouchSlop
        // 在构造函数中初始化其他属性
        val layoutManager = recyclerView.layoutManager as GridLayoutManager
        // Edge zone height is 56 dp in pixels, so density 3 gives 168 px.
        autoScrollDistance = (56 * Resources.getSystem().displayMetrics.density).toInt()
    }

    private fun autoScroll(delta: Int) {
        var scrollDistance = delta
        scrollDistance = if (scrollDistance > 0) {
            scrollDistance.coerceAtMost(scrollSpeed)
        } else {
            scrollDistance.coerceAtLeast(-scrollSpeed)
        }
        recyclerView.scrollBy(0, scrollDistance)
    }

    /**
     * 判断是否触发了自动滚动的阈值
     * @param distance y轴移动的距离
     */
    private fun computeScrollDirection(distance: Float, x: Float, y: Float): Int {
        Log.d(
            "ItemTouch",
            "isTriggerAutoScroll() called with: distance = $distance, x = $x, y = $y,mBottom = $viewBottom,mAutoScrollDistance = $autoScrollDistance"
        )
        val absDistance: Float = abs(distance)
        val isTriggerAutoScroll: Boolean
        // With viewBottom 2000 and a 168 px zone, y at or above 1832 scrolls down and y at or
        // below 168 scrolls up; if a short list puts y in both zones, up wins.
        val down = y >= (viewBottom - autoScrollDistance)
        val up = y <= autoScrollDistance
        isTriggerAutoScroll = down || up
        return if (isTriggerAutoScroll) {
            if (up) -1 else 1
        } else {
            0
        }
    }

    /**
     * Scrolls one step and reposts itself for the next frame, so scrolling continues while the
     * finger rests in the edge zone and no new move events arrive.
     */
    private val autoScrollRunnable: Runnable = object : Runnable {
        override fun run() {
            autoScroll(autoScrollDelta)
            ViewCompat.postOnAnimation(recyclerView, this)
        }
    }

    private fun stopAutoScroll() {
        recyclerView.removeCallbacks(autoScrollRunnable)
    }

    private fun updateSelection(start: Int, end: Int) {
        Log.d("ItemTouch", "update() called with: lastUpdatePosition = $start, touchPosition = $end")
        when (selectAction) {
            SelectAction.ADD -> mediaViewModel.updateRange2(start, end, true)
            SelectAction.REMOVE -> mediaViewModel.updateRange2(start, end, false)
            else -> {
                // 处理NONE或其他情况
            }
        }
    }

    private fun resetState() {
        lastUpdatePosition = -1
        startPosition = -1
        selectAction = SelectAction.NONE
    }

    private fun startAutoScroll() {
        // Every move inside an edge zone calls this, and removing first keeps only one copy of the
        // runnable queued.
        recyclerView.removeCallbacks(autoScrollRunnable)
        ViewCompat.postOnAnimation(recyclerView, autoScrollRunnable)
    }

    // 实现RecyclerView.OnItemTouchListener接口的方法
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        // 在这里处理是否拦截触摸事件
        if (viewBottom == 0) {
            viewBottom = rv.height
        }
        var shouldIntercept = false
        val action = e.action
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                lastX = e.x.toInt()
                lastY = e.y.toInt()
            }

            MotionEvent.ACTION_MOVE -> {
                val x = e.x.toInt()
                val y = e.y.toInt()
                val dx = Math.abs(x - lastX)
                val dy = Math.abs(y - lastY)
                // 如果横向滑动大于纵向且超过滑动阈值，返回true表示应该拦截
                val moveDistance = Math.abs(x - lastX)
                // Only a horizontal move longer than the slop takes the gesture; vertical moves
                // stay with the list so it can scroll normally.
                if (dx > dy && moveDistance > touchSlop) {
                    shouldIntercept = true
                }
                lastX = x
                lastY = y
            }
        }
        return shouldIntercept
    }

    override fun onRequestDisallowInterceptTouchEvent(z: Boolean) {
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        when (e.action) {
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                stopAutoScroll()
                // Clearing the anchor and action makes the next drag choose them again from its
                // own first item.
                resetState()
            }

            MotionEvent.ACTION_MOVE -> {
                val x = e.x
                val y = e.y
                val f1 = y - lastY
                val scrollDirection: Int = computeScrollDirection(f1, x, y)//是否触发了自动滚动
                if (scrollDirection == 0) {
                    stopAutoScroll()
                } else {
                    autoScrollDelta = scrollDirection * scrollSpeed
                    startAutoScroll()
                }
                val child: View? = rv.findChildViewUnder(x, y)
                if (child != null) {
                    val adapterPosition = rv.getChildAdapterPosition(child)
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        //第一次
                        if (startPosition == -1) {
                            startPosition = adapterPosition
                            // The first item touched decides the whole drag: if it was already
                            // selected the drag deselects, otherwise it selects.
                            selectAction = if (mediaViewModel.isItemSelected(startPosition)) {
                                SelectAction.REMOVE
                            } else {
                                SelectAction.ADD
                            }
                        }
                    }

                    // An update happens only when the finger reaches a different item, so movement
                    // within one cell does no work.
                    if (adapterPosition != RecyclerView.NO_POSITION && adapterPosition != lastUpdatePosition) {
                        if (lastUpdatePosition == -1) {
                            //第一次，从起点开始
                            lastUpdatePosition = startPosition
                        }
                        updateSelection(lastUpdatePosition, adapterPosition)
                        lastUpdatePosition = adapterPosition
                    }
                }
                lastY = y.toInt()
            }

            else -> {}
        }
    }
}
