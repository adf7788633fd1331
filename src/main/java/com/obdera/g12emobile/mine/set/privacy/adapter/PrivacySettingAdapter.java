/*
 * Lists permission explanations, shows for each one whether the permission is currently granted,
 * and lets the user open its rule page or the system settings. Data enters through setItems.
 * onCreateViewHolder inflates a PrivacyItemHolder, and onBindViewHolder passes it to bindItem,
 * which checks the permission live at each bind using the stored activity.
 */
package com.obdera.g12emobile.mine.set.privacy.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.dlconfig.common.util.ListUtil;
import com.obdera.dlpermison.permison.util.PermissionUtils;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.common.CommonUtils;
import com.obdera.g12emobile.mine.set.privacy.entities.PrivacyBean;

import java.util.ArrayList;

public class PrivacySettingAdapter extends RecyclerView.Adapter {

    private Activity activity;

    private ArrayList<PrivacyBean.ResultBean> items;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because createItemHolder is the only source of holders and always returns
        // a PrivacyItemHolder.
        bindItem((PrivacyItemHolder) viewHolder, i);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return createItemHolder(viewGroup, i);
    }

    public PrivacySettingAdapter(Activity activity) {
        this.activity = activity;
        this.items = new ArrayList<>();
    }

    public PrivacyItemHolder createItemHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_privacy_item, viewGroup, false);
        return new PrivacyItemHolder(view);
    }

    public void bindItem(final PrivacyItemHolder holder, int i) {
        // A null entry skips the whole body, so a recycled holder keeps the text and listeners of
        // its previous row.
        final PrivacyBean.ResultBean item = items.get(i);
        if (item != null) {
            holder.allowMsgView.setText(item.getAuthInfo());
            holder.ruleView.setText(item.getRule());
            // The granted state is read from the system at bind time. After the user returns from
            // settings, the new state appears only once the row is bound again.
            holder.stateView.setText(PermissionUtils.hasPermission(activity, item.getAuthType()) ? activity.getString(R.string.already_opened) : activity.getString(R.string.download_dlg_goto_setting));
            holder.ruleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtils.openWebPage(activity, item.getRuleUrl());
                }
            });
            // Both listeners are replaced on every bind, so they capture the current item rather
            // than one from an earlier binding.
            holder.stateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PermissionUtils.openSettings(activity);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return ListUtil.size(items);
    }

    public void setItems(ArrayList<PrivacyBean.ResultBean> data) {
        // An empty list leaves the current rows in place instead of clearing them. Otherwise the
        // contents are replaced and the whole list is redrawn.
        if (!ListUtil.isEmpty(data)) {
            items.clear();
            items.addAll(data);
            notifyDataSetChanged();
        }
    }

    class PrivacyItemHolder extends RecyclerView.ViewHolder {

        TextView allowMsgView;
        TextView stateView;
        TextView ruleView;

        public PrivacyItemHolder(@NonNull View itemView) {
            super(itemView);
            allowMsgView = itemView.findViewById(R.id.tv_allow_msg);
            stateView = itemView.findViewById(R.id.tv_state);
            ruleView = itemView.findViewById(R.id.tv_rule);
        }
    }
}
