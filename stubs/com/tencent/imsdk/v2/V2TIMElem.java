// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk; the served build needs native libraries that do
// not load here, and it talks to Tencent's IM service): the element of a message and the element type
// constants.
package com.tencent.imsdk.v2;

public class V2TIMElem {
    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
}
