/*
 * Shows the driver's messages in a pull-to-refresh list that is driven by MessagePresenter through
 * MessageContract.View. onCreate binds the views, injects the presenter with this activity as its
 * view, and connects list taps, the header's clear button and refresh or load-more gestures to the
 * presenter before asking for the first page. The presenter calls back to replace or append the
 * list, stop the refresh indicators, report a delete or an error, or open an order. Tapping a
 * message opens an order, a web page, the wallet or evaluations, depending on which fields the
 * message carries.
 */
package anda.travel.driver.module.main.mine.message;

import anda.travel.adapter.OnClickListener;
import anda.travel.driver.R;
import anda.travel.driver.common.Application;
import anda.travel.driver.common.BaseActivity;
import anda.travel.driver.data.entity.AndaMessageEntity;
import anda.travel.driver.module.main.mine.message.dagger.DaggerMessageComponent;
import anda.travel.driver.module.main.mine.message.dagger.MessageModule;
import anda.travel.driver.module.vo.OrderVO;
import anda.travel.driver.module.web.WebActivity;
import anda.travel.driver.util.Navigate;
import anda.travel.view.HeadView;
import anda.travel.view.refreshview.ExRefreshView;
import anda.travel.view.refreshview.RefreshViewListener;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.List;

import javax.inject.Inject;

/**
 * 消息列表界面
 * <p/>
 * The type Message activity.
 *
 */
public class MessageActivity extends BaseActivity implements MessageContract.View {

    @BindView(R.id.head_view)
    HeadView mHeadView;

    @BindView(R.id.ex_refresh_view)
    ExRefreshView mRefresh;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    @Inject
    MessagePresenter presenter;

    MessageAdapter adapter;
    LinearLayoutManager layoutManager;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        // Binding must come before anything below touches mRefresh, mHeadView or mTvEmpty, which
        // are null until then.
        unbinder = ButterKnife.bind(this);

        // MessageModule(this) makes this activity the presenter's view; injection has to finish
        // before presenter.refresh() is called at the end of onCreate.
        DaggerMessageComponent.builder().setAppComponent(Application.getAppComponent())
                .setModule(new MessageModule(this)).build().inject(this);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRefresh.setLayoutManager(layoutManager);
        adapter = new MessageAdapter(this);
        // Only taps on the R.id.layout_item view inside a row are routed to onItemClick, together
        // with that row's message.
        adapter.setOnClickListener(R.id.layout_item, new OnClickListener<AndaMessageEntity>() {
            @Override
            public void onClick(int position, View view, AndaMessageEntity data) {
                onItemClick(position, view, data);
            }
        });
        adapter.setEmptyView(mTvEmpty);

        mRefresh.setAdapter(adapter);
        mHeadView.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClearClick(v);
            }
        });
        mRefresh.setRefreshListener(new RefreshViewListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads from page 0, while load-more asks for the page after the
                // last one that loaded successfully.
                presenter.refresh();
            }

            @Override
            public void onLoadMore() {
                presenter.loadNextPage();
            }
        });
        mRefresh.setHideLoadMoreText(true);

        presenter.refresh();
    }

    private void onItemClick(int position, View itemView, AndaMessageEntity message) {
        // The message is opened only when isFastClick() returns false; otherwise the tap is
        // dropped.
        if (!isFastClick()) {
            onMessageClick(message);
        }
    }

    private void onClearClick(View view) {
        if (!isFastClick()) {
            // With nothing in the list (null or empty) there is nothing to clear, so no
            // confirmation dialog is shown.
            if (adapter.getAll() == null || adapter.getAll().isEmpty()) {
                return;
            }
            showClearDialog();
        }
    }

    /**
     * Deletion happens only through the confirm button; cancel just closes the dialog.
     */
    public void showClearDialog() {
        String message = getResources().getString(R.string.confirm_clean_all);
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(message)
                .setCancelText("取消")
                .setConfirmText("确定")
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        dismissDialog(sweetAlertDialog);
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        onConfirmClear(sweetAlertDialog);
                    }
                }).show();
    }

    private static void dismissDialog(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismiss();
    }

    private void onConfirmClear(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismiss();
        isFastClick();
        presenter.deleteAllMessages();
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // presenter.start() runs on every resume, not only the first one, and pairs with
        // detachView in onStop.
        presenter.start();
    }

    @Override
    protected void onStop() {
        super.onStop();

        presenter.detachView();
    }

    @Override
    public void showMessages(List<AndaMessageEntity> messages) {
        // setAll replaces the whole list and is used for page 0, while appendMessages adds later
        // pages after the existing rows.
        adapter.setAll(messages);
    }

    @Override
    public void appendMessages(List<AndaMessageEntity> messages) {
        adapter.addAll(messages);
    }

    @Override
    public void stopRefresh() {
        mRefresh.setRefreshing(false);
    }

    @Override
    public void stopLoadMore() {
        mRefresh.setLoadingMore(false);
    }

    @Override
    public void onDeleteSuccess() {
        toast(getResources().getString(R.string.delete_success));
        // Passing null clears the rows shown once the presenter reports that every message was
        // deleted.
        adapter.setAll(null);
    }

    @Override
    public void showError(int errorCode, String errorMsg) {
        // Only the message text is toasted; the error code is not used here.
        toast(errorMsg);
    }

    @Override
    public void onMessageClick(AndaMessageEntity message) {
        // Checks run in priority order: order id, then link URL, then type. For example, a message
        // with both an order id and a link opens the order detail, and one with only type 2 opens
        // the wallet.
        if (!TextUtils.isEmpty(message.getOrderUuid())) {
            presenter.loadOrderDetail(message.getOrderUuid());
        } else if (!TextUtils.isEmpty(message.getLinkUrl())) {
            WebActivity.start(this, message.getLinkUrl(), message.getTitle());
        } else if (message.getType() != null) {
            // getType() is checked for null first because switching on a null boxed Integer would
            // throw; types other than 2 and 5 do nothing.
            switch (message.getType()) {
                case 2:
                    Navigate.openWallet(this);
                    break;
                case 5:
                    Navigate.openEvaluation(this);
                    break;
            }
        }
    }

    @Override
    public void navigateToOrder(OrderVO order) {
        Navigate.openOrder(this, order);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The unbinder stays null if onCreate never reached ButterKnife.bind, so it is guarded
        // before unbinding.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
