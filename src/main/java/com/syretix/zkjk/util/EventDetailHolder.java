package com.syretix.zkjk.util;

import androidx.lifecycle.MutableLiveData;

import com.syretix.zkjk.data.model.EventDetailResp;

/**
 * 事件详情持有类
 */
public class EventDetailHolder {

    /*事件详情*/
    public static MutableLiveData<EventDetailResp> eventDetail = new MutableLiveData<EventDetailResp>();
}
