package com.syretix.zkjk.ui.main.info.infodetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.syretix.zkjk.data.model.CommentNew
import com.syretix.zkjk.data.model.InfomationDetailResp
import com.syretix.zkjk.data.model.Information
import me.tatarka.bindingcollectionadapter2.ItemBinding

/**
 * What the article screen shows: the article as the detail request returned it (its source line, the
 * user's like and collect state and the like count follow it), the comments and the comment box.
 */
class InfoDetailState {

    val data = MutableLiveData<InfomationDetailResp>()

    val articleDesc: LiveData<String> = Transformations.map(data) { resp ->
        val information = informationOf(resp)
        listOfNotNull(information?.source, information?.format_time).joinToString("  ")
    }

    val favStatus: LiveData<Boolean> = Transformations.map(data) { resp ->
        (informationOf(resp)?.is_favour ?: 0) != 0
    }

    val collectStatus: LiveData<Boolean> = Transformations.map(data) { resp ->
        (informationOf(resp)?.is_collect ?: 0) != 0
    }

    val favTips: LiveData<String> = Transformations.map(data) { resp ->
        "有帮助(${informationOf(resp)?.favour_num ?: 0})"
    }

    val hideShare = MutableLiveData(false)

    /** Hint of the comment box: a new comment, or the reply to one comment. */
    val replyTips = MutableLiveData<String>()

    val commentText = MutableLiveData<String>()

    val dataList = MutableLiveData<List<CommentNew>>()

    val commentBinding = MutableLiveData<ItemBinding<CommentNew>>()

    private fun informationOf(resp: InfomationDetailResp?): Information? = resp?.data?.information
}
