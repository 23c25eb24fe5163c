// Stand-in for the shop trade SDK's cart page description (AlibcMyCartsPage); only constructed.
package com.alibaba.baichuan.android.trade.page;

public class AlibcMyCartsPage {
}
