// Stand-in for the shop trade SDK's page open mode (OpenType).
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
    Auto, Native
}
