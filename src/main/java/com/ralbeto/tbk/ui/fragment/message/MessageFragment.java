/*
 * Shows messages in a vertical list titled "消息", using MessageAdapter with the item_message row
 * layout. The adapter is created on each view creation from the list field as it stands at that
 * moment, and nothing in this class loads or changes that list afterwards.
 */
package com.ralbeto.tbk.ui.fragment.message;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.BaseTitleFragment;
import com.ralbeto.tbk.bean.MessageBean;
import com.ralbeto.tbk.ui.adapter.MessageAdapter;

import java.util.List;

public class MessageFragment extends BaseTitleFragment {
    @BindView(R.id.message_rv)
    RecyclerView messageRv;


    List<MessageBean> list;
    MessageAdapter adapter;

    @Override
    protected int getViewId() {
        return R.layout.fragment_message;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // messageRv is used directly after this call, so it must already be bound when
        // onViewCreated runs.
        super.onViewCreated(view, savedInstanceState);
        //---设置为线性布局
        messageRv.setLayoutManager(new LinearLayoutManager(getContext()));
        //设置adapter
        adapter = new MessageAdapter(R.layout.item_message, list);
        //设置进去
        messageRv.setAdapter(adapter);
    }

    @Override
    public String getTitle() {
        return "消息";
    }

}
