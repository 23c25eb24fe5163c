/*
 * Keeps three on/off toggles that persist through ACache. The constructor loads each one and uses
 * true when nothing is stored; each setter updates the field and writes the same key back. The
 * getters read only the field, so a value written by another instance is not seen until a new
 * PullSetting is built.
 */
package com.ralbeto.tbk.config;

import android.content.Context;

import com.ralbeto.tbk.utils.ACache;

public class PullSetting {
    boolean  orderPull;
    boolean teamPull;
    boolean taobao;
    /**
     * Kept so each setter can write through ACache.
     */
    private final Context context;

    public PullSetting(Context context) {
        this.context = context;
        // 从ACache中读取上次保存的设置,默认为true
        orderPull = ACache.get(context).getAsBoolean("orderPull", true);
        teamPull = ACache.get(context).getAsBoolean("teamPull", true);
        taobao = ACache.get(context).getAsBoolean("taobao", true);

    }

    public boolean isOrderPull() {
        return orderPull;
    }

    public void setOrderPull(boolean orderPull) {
        this.orderPull = orderPull;
        ACache.get(context).put("orderPull", orderPull);
    }

    public boolean isTeamPull() {
        return teamPull;
    }

    public void setTeamPull(boolean teamPull) {
        this.teamPull = teamPull;
        ACache.get(context).put("teamPull", teamPull);
    }

    /**
     * Stored under the key taobao, which the constructor reads back.
     */
    public  void setTaoBao(boolean b) {
        taobao=b;
        ACache.get(context).put("taobao", b);
    }
    public boolean isTaoBao() {
        return taobao;
    }
}
