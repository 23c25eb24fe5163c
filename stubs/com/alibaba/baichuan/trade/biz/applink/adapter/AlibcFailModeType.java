// Stand-in for the shop trade SDK's fallback when the shop app cannot open (AlibcFailModeType).
package com.alibaba.baichuan.trade.biz.applink.adapter;

public enum AlibcFailModeType {
    AlibcNativeFailModeJumpDOWNLOAD, AlibcNativeFailModeJumpH5
}
