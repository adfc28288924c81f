/*
 * Recycler adapter that shows items grouped under index letters and maps flat row positions back
 * to items inside those groups. groupByInitial sorts a plain list into letter groups and records
 * whether the list was empty. That flag drives getItemType (0 for the empty-state row, 1
 * otherwise) and getItemAt. getItemCount reports one row when no group has items, so the
 * empty-state row can appear.
 */
package com.rentario.lib_common.base

import com.rentario.lib_common.customView.ContactNavigationBar
import com.rentario.lib_common.utils.PinyinUtils

abstract class IndexedListAdapter<T> : BindingRecyclerAdapter<CharGroupBean<T>>() {

    private var emptyData = true

    override fun getItemType(position: Int): Int {
        return if (emptyData) 0 else 1
    }


    fun groupByInitial(list: List<T>): MutableList<CharGroupBean<T>> {
        emptyData = list.isEmpty()
        val groups = mutableListOf<CharGroupBean<T>>()
        // One group is created per letter in ContactNavigationBar.itemWords, in that order.
        for (c in ContactNavigationBar.itemWords) {
            groups.add(CharGroupBean(c, mutableListOf()))
        }
        for (t in list) {
            val name = PinyinUtils.getPingYin(getItemShowName2(t))
            // The key is the uppercased first character of the pinyin of the display name. Keys
            // missing from itemWords go to the last group.
            val c = name.substring(0, 1).toUpperCase()
            val i = ContactNavigationBar.itemWords.toList().indexOf(c)
            if (i != -1) {
                groups[i].items.add(t)
            } else {
                groups[ContactNavigationBar.itemWords.size - 1].items.add(t)
            }
        }
        // Dropping empty groups means group indices no longer match itemWords indices.
        val removed = groups.filter { it.items.isEmpty() }
        groups.removeAll(removed)
        return groups
    }

    fun getItemAt(position: Int): T? {
        // In the empty state sum is 0, so every position takes the front walk.
        var sum = if (emptyData) 0 else itemCount
        if (position <= sum.div(2)) {
            //当前位置在总数的前半部分
            var count = 0
            for (group in items) {
                if (group.items.isEmpty()) continue
                count += group.items.size
                if (position == 0) return group.items[0]
                // count is the running row total through this group. With groups A=2 and B=3,
                // position 2 reaches count 5 at B and picks index 3-1-(5-3)=0, which is B[0].
                if (position + 1 <= count) {
                    return if ((position + 1) == count) {
                        group.items[group.items.size - 1]
                    } else {
                        val i = group.items.size - 1 - (count - (position + 1))
                        group.items[i]
                    }
                }
            }
        } else {
            //后半部分
            for (i in items.size - 1 downTo 0) {
                val group = items[i]
                if (group.items.isEmpty()) continue
                // sum now equals the rows before group i. With A=2, B=3 and position 4, sum drops
                // to 2 at B and the result is B[4-2]=B[2].
                sum -= group.items.size

                if (sum <= position + 1) {
                    // sum == position+1 means the row is the last item of the nearest earlier
                    // non-empty group.
                    if (sum == (position + 1) && i >= 1) {
                        val prevGroupIndex = findPrevGroupIndex(i)
                        if (prevGroupIndex != -1) {
                            return items[prevGroupIndex].items[items[prevGroupIndex].items.size - 1]
                        }
                    } else {
                        return items[i].items[position - sum]
                    }
                }
            }
        }
        // Returns null when no group covers the position, such as the empty-state row.
        return null
    }


    override fun getItemCount(): Int {
        var count = 0
        for (group in items) {
            count += group.items.size
        }
        // Zero items are reported as one row, which getItemType marks as type 0.
        return if (count == 0) 1 else count
    }


    abstract fun getItemShowName2(item: T?): String

    /**
     * Returns the nearest non-empty group before groupIndex, or -1 if there is none.
     */
    fun findPrevGroupIndex(groupIndex: Int): Int {
        for (i in groupIndex - 1 downTo 0) {
            if (items[i].items.isNotEmpty()) return i
        }
        return -1
    }

    /**
     * Returns the nearest non-empty group after groupIndex, or -1 if there is none.
     */
    fun findNextGroupIndex(groupIndex: Int): Int {
        for (i in groupIndex + 1 until items.size) {
            if (items[i].items.isNotEmpty()) return i
        }
        return -1
    }

    fun isEmptyData(): Boolean {
        return emptyData
    }

    fun setEmptyData(emptyData: Boolean) {
        this.emptyData = emptyData
    }
}
