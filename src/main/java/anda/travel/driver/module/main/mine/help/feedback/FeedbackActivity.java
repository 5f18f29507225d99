/*
 * Screen for writing a feedback message and browsing earlier feedback page by page. onCreate binds
 * the views, registers the listeners, injects the presenter and requests page 1. Pull-to-refresh
 * resets to page 1 in refresh mode, and load-more advances the page in load-more mode.
 * showFeedbacks uses that mode to either replace or append the list. Submitting sends the text to
 * the presenter, and on success the input is cleared and page 1 is reloaded.
 */
package anda.travel.driver.module.main.mine.help.feedback;

import anda.travel.driver.R;
import anda.travel.driver.common.Application;
import anda.travel.driver.common.BaseActivity;
import anda.travel.driver.module.main.mine.help.feedback.dagger.DaggerFeedbackComponent;
import anda.travel.driver.module.main.mine.help.feedback.dagger.FeedbackModule;
import anda.travel.driver.module.vo.FeedbackVO;
import anda.travel.driver.widget.XScrollView;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import javax.inject.Inject;

public class FeedbackActivity extends BaseActivity implements FeedbackContract.View,
        XScrollView.XScrollViewListener, SwipeRefreshLayout.OnRefreshListener,
        TextWatcher {

    /**
     * Stays null until the Dagger injection in onCreate, which runs after initViews.
     */
    @Inject
    FeedbackPresenter presenter;

    @BindView(R.id.btn_push)
    Button btn_push;

    @BindView(R.id.et_content)
    EditText et_content;

    @BindView(R.id.scroll_view)
    XScrollView scroll_view;

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipe_refresh_layout;

    @BindView(R.id.tv_tag)
    TextView mTvTag;

    @BindView(R.id.tv_account)
    TextView tv_account;

    LinearLayoutManager layoutManager;
    FeedbackAdapter adapter;

    /**
     * These two values select how showFeedbacks applies a result: replace the adapter contents or
     * append to them.
     */
    final int refreshMode = 0;
    final int loadMoreMode = 1;

    /**
     * Starts in refresh mode, so the first load in onCreate replaces the list instead of appending
     * to it.
     */
    int mode = refreshMode;
    /**
     * 1-based page number sent to the presenter; onRefresh and onPushSuccess set it back to 1.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        initViews();

        // The module receives this activity as the view, so presenter results come back through
        // showFeedbacks, onPushSuccess and showError.
        DaggerFeedbackComponent.builder()
                .setAppComponent(Application.getAppComponent())
                .setModule(new FeedbackModule(this))
                .build()
                .inject(this);

        presenter.loadFeedbacks(page);
    }

    private void initViews() {
        swipe_refresh_layout.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorPrimary));
        swipe_refresh_layout.setOnRefreshListener(this);
        scroll_view.setXScrollViewListener(this);
        // The activity itself updates the character counter; a second watcher added below enables
        // or disables the push button.
        et_content.addTextChangedListener(this);

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(layoutManager);
        adapter = new FeedbackAdapter(this);
        recycler_view.setAdapter(adapter);
        // With nested scrolling off, the list does not take part in its parents' nested scrolling,
        // and load-more is driven by scroll_view's listener.
        recycler_view.setNestedScrollingEnabled(false);

        // The button starts disabled and is enabled whenever the text length is above zero.
        btn_push.setEnabled(false);
        et_content.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                btn_push.setEnabled(s.length() > 0);
            }

            public void afterTextChanged(Editable s) {
            }
        });


    }

    @OnClick(R.id.btn_push)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_push:
                // The feedback is sent only when isFastClick returns false, so a quick repeat tap
                // sends nothing.
                if (!isFastClick()) {
                    presenter.addFeedback(et_content.getText().toString());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Shows the current length out of 100; for example, 37 characters gives "37/100". At 100
        // or more the counter turns red.
        tv_account.setText(s.length() + "/" + 100);
        if (s.length() >= 100) {
            tv_account.setTextColor(getResources().getColor(R.color.red));
        } else {
            tv_account.setTextColor(getResources().getColor(R.color.text_6b7886));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }


    @Override
    public void showFeedbacks(List<FeedbackVO> feedbackVOS) {
        // Both refresh indicators are stopped whichever gesture started the load.
        swipe_refresh_layout.setRefreshing(false);
        scroll_view.stopRefresh();
        // In refresh mode the tag is then hidden when the result is null or empty and shown
        // otherwise. In load-more mode it stays visible.
        mTvTag.setVisibility(View.VISIBLE);
        if (mode == refreshMode) {
            //暂无信息标签
            int visible = feedbackVOS == null || feedbackVOS.size() == 0 ?
                    View.GONE : View.VISIBLE;
            mTvTag.setVisibility(visible);
            //刷新数据
            adapter.setAll(feedbackVOS);
        } else {
            // stopLoadMore is called only on this path, since only onLoadMore switches to this
            // mode.
            adapter.addAll(feedbackVOS);
            scroll_view.stopLoadMore();
        }
    }

    @Override
    public void onPushSuccess() {
        toast(getResources().getString(R.string.push_success));
        // Clearing the text fires both watchers, which resets the counter to 0/100 and disables
        // the button.
        et_content.setText("");
        //清空列表，重新加载第一页
        adapter.clear();
        page = 1;
        presenter.loadFeedbacks(page);
    }

    @Override
    public void showError(int code, String message) {
        // Only the message is shown; the code argument is not used.
        toast(message);
    }

    @Override
    public void onRefresh() {
        mode = refreshMode;
        page = 1;
        presenter.loadFeedbacks(page);
    }

    @Override
    public void onLoadMore() {
        mode = loadMoreMode;
        // For example, after page 1 has loaded, the first load-more requests page 2.
        page++;
        presenter.loadFeedbacks(page);
    }

}
