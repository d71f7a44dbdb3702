/*
 * A custom view that shows an empty-list message with an ad area; it is inflated from
 * view_empty_data and bound with ButterKnife until destroyView unbinds it.
 */
package com.studio.vault.ui.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.storevn.gallery.vault.R;
import com.studio.vault.base.BasePresenter;
import com.studio.vault.ui.lifecycle.PresenterView;

public class EmptyDataView extends PresenterView {
    @BindView(R.id.tv_remove_ads)
    TextView tvRemoveAds;
    @BindView(R.id.tv_empty_text)
    TextView tvEmptyText;
    @BindView(R.id.fr_container_ads)
    FrameLayout frContainerAds;
    @BindView(R.id.ll_empty_ads)
    LinearLayout llEmptyAds;
    @BindView(R.id.ll_empty_data)
    LinearLayout llEmptyData;
    private Unbinder unbinder;

    public EmptyDataView(Context context) {
        super(context);
        // Inflated without attaching, then added, so the layout root becomes this view's child and
        // the binding finds views under it.
        View view = LayoutInflater.from(context).inflate(R.layout.view_empty_data, this, false);
        addView(view);
        unbinder = butterknife.ButterKnife.bind(this, view);
    }

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        // This view uses no presenter.
        return null;
    }

    public void refresh() {

    }

    public void hideAds() {
        // The bound fields become null after destroyView, so later calls do nothing.
        if (llEmptyAds != null)
            llEmptyAds.setVisibility(GONE);
    }

    @Override
    public void destroyView() {
        // Unbinding a second time throws, so destroyView may run only once per instance.
        unbinder.unbind();
        super.destroyView();
    }

    @OnClick(R.id.tv_remove_ads)
    public void onViewClicked() {

    }

    public void setEmptyText(String lblEmptyData) {
        if (tvEmptyText != null)
            tvEmptyText.setText(lblEmptyData);
    }
}
