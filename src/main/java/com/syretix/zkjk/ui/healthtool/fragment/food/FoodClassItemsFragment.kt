/*
 * Shows a searchable, letter-indexed list of foods for one food type. initData reads the type from
 * the fragment arguments, wires up the search box, the RecyclerView and the side index bar, and
 * then requests the list. On success each item gets an initial letter from its pinyin, the items
 * are sorted and kept as dataOriginal, and they are copied into data. The adapter, the letter
 * decoration and the index bar all read that same data list. Typing in the search box rebuilds
 * data from dataOriginal, and retryLoad repeats the request.
 */
package com.syretix.zkjk.ui.healthtool.fragment.food

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.syretix.zkjk.R
import com.syretix.zkjk.data.DataManager
import com.syretix.zkjk.net.new_.NetInterface
import com.syretix.zkjk.net.respance.FoodClassListBean
import com.syretix.zkjk.net.respance.FoodClassListItem
import com.syretix.zkjk.net.respance.FoodType
import com.syretix.zkjk.ui.healthtool.adapter.FoodClassListAdapter
import com.syretix.zkjk.ui.healthtool.decoration.LetterIndexDecoration
import com.syretix.zkjk.ui.healthtool.food.FoodCalculateActivity
import com.rentario.lib_common.utils.PinyinUtils
import com.syretix.zkjk.util.ShareUtils as Utils
import com.syretix.zkjk.widgets.IndexBar
import com.norteno.base.BaseLoadSirFragment
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Collections

class FoodClassItemsFragment : BaseLoadSirFragment(R.layout.fragment_health_food_class_items){
    private val netInterface = DataManager.getInstance().create(NetInterface::class.java)
    lateinit var foodType: FoodType
    /**
     * Full sorted list from the last successful response, or null before one arrives; filtering
     * always starts from this list, never from data.
     */
    var dataOriginal: List<FoodClassListItem>? = null
    var keyMap= HashMap<String,String>()
    val adapter=FoodClassListAdapter()
    /**
     * Currently shown items: this same list instance goes to the adapter and to
     * LetterIndexDecoration, and the index bar scrolls by positions in it.
     */
    var data:ArrayList<FoodClassListItem> = arrayListOf()
    override fun initData(savedInstanceState: Bundle?) {
        readFoodTypeArgument()
        setupSearch()
        setupRecyclerView()
        setupIndexBar()
        loadFoodClasses()
        // A tapped item is serialized to JSON and handed to FoodCalculateActivity, so that screen
        // receives a copy of the item's fields rather than a reference.
        adapter.setOnItemClickListener { adapter, view, position ->
            val item=adapter.getItem(position) as FoodClassListItem
            FoodCalculateActivity.launcher.start(requireActivity(),GsonUtils.toJson(item))
        }
    }

    /**
     * Writes each item's letters field in place and then sorts the same list in place, so the
     * returned list is the argument itself. For example, pinyin "pingguo" gives "P", and a name
     * whose pinyin starts with a digit gives "#".
     */
    fun processFoodClassList(foodClassList: List<FoodClassListItem>): List<FoodClassListItem> {
        for (item in foodClassList) {
            val pinyin = PinyinUtils.getPingYin(item.name)
            //拿到汉字对应的拼音的首字母
            val first = pinyin.substring(0, 1).toUpperCase()
            //判断，如果拿到的拼音的首字母在A-Z之间，那么就是拼音首字母了
            if (first.matches("[A-Z]".toRegex())) {
                item.letters = first.toUpperCase()

            } else {
                //首字母不在A-Z之内的，就给了#
                item.letters = "#"
            }
        }
        //最后把处理完拼音的数据进行排序
        Collections.sort(foodClassList, ItemLetterComparator())
        return foodClassList
    }
    /**
     * Matching is a case-sensitive substring test on name. Because dataOriginal is already sorted,
     * any filtered result keeps the letter order the index bar relies on.
     */
    fun filterItems(search: String) {
        data.clear()

        // An empty query restores every item, for example after the user clears the search box.
        if (TextUtils.isEmpty(search)) {
            data.addAll(dataOriginal!!)
        } else {
            // 只有在非空模式下才进行过滤
            dataOriginal?.forEach {
                if (!TextUtils.isEmpty(it.name) && it.name.contains(search)) {
                    data.add(it)
                }
            }
        }

        adapter.setList(data)
        // Only called after setList, so the empty view reflects the filtered count.
        updateEmptyView()
    }
inner class ItemLetterComparator :Comparator<FoodClassListItem>{
    override fun compare(o1: FoodClassListItem, o2: FoodClassListItem): Int {
        // Equal letters compare as 0. Otherwise, an o1 of "@" or an o2 of "#" puts o1 after o2. An o1 of "#" or an o2 of "@" puts o1
        // before o2. Under this rule, items marked "#" sort ahead of lettered ones.
        return if (o1.letters == o2.letters) {
            0
        } else if (o1.letters == "@" || o2.letters == "#") {
            //"@" 和 "#" 不在一个量级的比较
            //o1 为 "@" 或 o2 为 "#" 时返回 1，o1 为 "#" 或 o2 为 "@" 时返回 -1
            1
        } else if (o1.letters == "#" || o2.letters == "@") {
            -1
        } else {
            // Two plain letters compare by string order, e.g. "B" against "D" gives a negative
            // value, so B items come first.
            o1.letters.compareTo(o2.letters)
            //正常字母之间的比较
        }
    }
}
    fun readFoodTypeArgument() {
        // The "data" argument is expected to hold a FoodType serialized as JSON, and type from it
        // becomes a request parameter.
        val dataJson = arguments!!.getString("data")
        foodType = GsonUtils.fromJson(dataJson ?: "", FoodType::class.java)
    }

    fun loadFoodClasses() {
        showLoading()
        keyMap["token"] = Utils.getToken()
        keyMap["type"] = foodType.type
        keyMap["start"] = "0"
        // Start 0 with a very large length asks for the whole list in one page, so no paging is
        // done here.
        keyMap["length"] = "100000"
        netInterface.getFoodClassList(keyMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<FoodClassListBean> {
                override fun onSubscribe(d: Disposable) {}

                override fun onNext(foodClassListBean: FoodClassListBean) {
                    // The loading state is cleared before the status is checked, so a non-success
                    // reply moves from loading to the empty state.
                    showSuccess()
                    if (TextUtils.equals(foodClassListBean.status, "success")) {
                        dataOriginal = processFoodClassList(foodClassListBean.data.food.list)
                        data.addAll(dataOriginal!!)
                        // A new LetterIndexDecoration over the data list is added on every
                        // successful load.
                        requireView().findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(
                            LetterIndexDecoration(context, data)
                        )
                        adapter.setList(data)
                    } else {
                        showEmpty()
                    }
                    // Runs on both branches, so an empty success response also gets the adapter's
                    // empty view.
                    updateEmptyView()
                }
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    showEmpty()
                }
                override fun onComplete() {}
            })
    }
    fun setupSearch() {
        requireView().findViewById<EditText>(R.id.et_search_word).setHint(R.string.food_to_search)
        requireView().findViewById<EditText>(R.id.et_search_word).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Each edit refilters with the box's full current text, not just the changed
                // characters.
                filterItems(requireView().findViewById<EditText>(R.id.et_search_word).text.toString())
            }
        })
    }
    fun setupRecyclerView() {
        requireView().findViewById<TextView>(R.id.tvSearchCancel).visibility=View.GONE
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter=adapter
    }
    fun setupIndexBar() {
        // Lettered indexes A–Z come first and "#" comes last, matching the values
        // processFoodClassList assigns.
        requireView().findViewById<IndexBar>(R.id.indexBar).setIndexs(
            arrayOf(
                "A",
                "B",
                "C",
                "D",
                "E",
                "F",
                "G",
                "H",
                "I",
                "J",
                "K",
                "L",
                "M",
                "N",
                "O",
                "P",
                "Q",
                "R",
                "S",
                "T",
                "U",
                "V",
                "W",
                "X",
                "Y",
                "Z",
                "#"
            )
        )
        requireView().findViewById<IndexBar>(R.id.indexBar).setSelectedIndexTextView(requireView().findViewById<TextView>(R.id.contact_tvSideBarHint))
        requireView().findViewById<IndexBar>(R.id.indexBar).setOnIndexChangedListener(object : IndexBar.IndexChangeListener {
            override fun onIndexChanged(index: String) {
               // Scrolls to the first item whose letter matches, and an offset of 0 puts it at the
               // top of the list. If no item has that letter, the list stays where it is.
               for ((i, item) in data!!.withIndex()) {
                   if (index == item.letters) {
                       (requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager as LinearLayoutManager).scrollToPositionWithOffset(i, 0)
                       break
                   }
               }
            }
        })
    }
    fun updateEmptyView() {
        // An empty view is set only when nothing is shown; it is not removed here when items come
        // back.
        if (adapter!!.itemCount <= 0) {
            adapter!!.setEmptyView( R.layout.empty_show_view)
        }
    }
    override fun retryLoad() {
        // Retry reruns the same request with the same foodType.
        loadFoodClasses()
    }
}
