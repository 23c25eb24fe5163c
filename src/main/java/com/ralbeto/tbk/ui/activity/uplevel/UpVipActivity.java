package com.ralbeto.tbk.ui.activity.uplevel;

import com.ralbeto.tbk.ui.activity.LevelActivity;

/**
 * 升级钻石VIP：邀请好友升级的页面就是LevelActivity（0级用户邀请够好友后升级，否则去邀请）
 */
public class UpVipActivity extends LevelActivity {
}
