/*
 * Shows a driver's ratings: average and cumulative score, order count, a star display, five
 * per-level progress bars with order counts, a tag grid and a list of rated orders. Data arrives
 * either as an EvaluationVO in the starting intent, which is shown right away, or from the
 * injected presenter after a pull-to-refresh. The presenter then calls back showEvaluation with
 * the data and stopRefresh when the load ends. The header views and adapters are built in
 * initViews, so that must run before any call to showEvaluation.
 */
package anda.travel.driver.module.main.mine.evaluation;

import anda.travel.driver.R;
import anda.travel.driver.common.Application;
import anda.travel.driver.common.BaseActivity;
import anda.travel.driver.module.main.mine.evaluation.dagger.DaggerEvaluationComponent;
import anda.travel.driver.module.main.mine.evaluation.dagger.EvaluationModule;
import anda.travel.driver.module.vo.EvaluationVO;
import anda.travel.driver.module.vo.TagVO;
import anda.travel.driver.widget.Start;
import anda.travel.utils.NumberUtil;
import anda.travel.view.HeadView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.Serializable;

import javax.inject.Inject;

public class EvaluationActivity extends BaseActivity implements EvaluationContract.View, SwipeRefreshLayout.OnRefreshListener {
    /**
     * The VO travels under the "PARAMS" key that onCreate reads back; with a null VO the screen
     * opens empty until the user pulls to refresh.
     */
    public static void start(Context context, EvaluationVO evaluationVO) {
        Intent intent = new Intent(context, EvaluationActivity.class);
        if (evaluationVO != null) {
            intent.putExtra("PARAMS", evaluationVO);
        }
        context.startActivity(intent);
    }

    @BindView(R.id.head_view)
    HeadView mHeadView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Holds the views of the inflated header layout, which ButterKnife.bind(this) on the activity
     * does not reach because they are not in the content view.
     */
    ViewHolder viewHolder;
    @Inject
    EvaluationPresenter presenter;
    EvaluationAdapter evaluationAdapter;
    TagAdapter tagAdapter;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * The hint from the footer layout, handed to the adapter as its empty view.
     */
    TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation);
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind so the bound fields are set, and precede showEvaluation,
        // which writes into viewHolder and both adapters.
        initViews();

        // Injection fills presenter, so onRefresh can only reach the presenter once this has run.
        DaggerEvaluationComponent
                .builder()
                .appComponent(Application.getAppComponent())
                .evaluationModule(new EvaluationModule(this))
                .build()
                .inject(this);
        // Only data passed through start is shown here; no load is started, so without it the
        // screen stays blank until a refresh.
        Serializable param=getIntent().getSerializableExtra("PARAMS");
        if (param != null) {
            showEvaluation((EvaluationVO) param);
        }

    }

    public void initViews() {
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorPrimary));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        evaluationAdapter = new EvaluationAdapter(this);

        // the score summary is the list's header, the empty hint its footer
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View topView = layoutInflater.inflate(R.layout.layout_evaluation_top, mRecyclerView, false);
        viewHolder = new ViewHolder(topView);
        evaluationAdapter.addHeaderView(topView);

        View bottomView = layoutInflater.inflate(R.layout.layout_evaluation_bottom, mRecyclerView, false);
        emptyView = bottomView.findViewById(R.id.tv_empty);
        evaluationAdapter.addFooterView(bottomView);
        evaluationAdapter.setEmptyView(emptyView);

        mRecyclerView.setAdapter(evaluationAdapter);

        // Tags are laid out three per row.
        viewHolder.mRvTag.setLayoutManager(new GridLayoutManager(this, 3));
        tagAdapter = new TagAdapter(this);
        viewHolder.mRvTag.setAdapter(tagAdapter);
        // Tapping a tag's title shows that title as a toast.
        tagAdapter.setOnClickListener(R.id.tv_title, (position, view, tag) -> onTagClick(position, view, tag));
    }

    /**
     * Tags with an empty or null title show no toast.
     */
    private void onTagClick(int position, View view, TagVO tagVO) {
        if (!TextUtils.isEmpty(tagVO.title)) {
            toast(tagVO.title);
        }
    }


    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void showEvaluation(EvaluationVO vo) {
        // Both scores are formatted through NumberUtil.formatDouble; the star display below gets
        // the same raw average.
        viewHolder.mTvAverageScore.setText(NumberUtil.formatDouble(Double.valueOf(vo.averageScore), false));
        viewHolder.mTvCumulativeScore.setText(NumberUtil.formatDouble(Double.valueOf(vo.cumulativeScore), false));
        viewHolder.mTvCumulativeOrder.setText(vo.cumulativeOrder + "");
        viewHolder.mStart.setLevel(vo.averageScore);
        // Each bar's maximum is set before its progress, since a ProgressBar clamps progress to
        // its current maximum. All five bars share one maximum, so their lengths compare across
        // levels: with a maximum of 40 and a level count of 10, that bar is a quarter full.
        int maxScore = vo.getMaxScore();
        viewHolder.mProgressBar5.setMax(maxScore);
        viewHolder.mProgressBar4.setMax(maxScore);
        viewHolder.mProgressBar3.setMax(maxScore);
        viewHolder.mProgressBar2.setMax(maxScore);
        viewHolder.mProgressBar1.setMax(maxScore);

        // Each level's count drives both its bar and its "order_unit" label, so the two always
        // agree.
        if (vo.commonStarCountDto != null) {
            viewHolder.mProgressBar1.setProgress(vo.commonStarCountDto.score1);
            viewHolder.mProgressBar2.setProgress(vo.commonStarCountDto.score2);
            viewHolder.mProgressBar3.setProgress(vo.commonStarCountDto.score3);
            viewHolder.mProgressBar4.setProgress(vo.commonStarCountDto.score4);
            viewHolder.mProgressBar5.setProgress(vo.commonStarCountDto.score5);

            viewHolder.mTvStartLevel1OrderNumber.setText(getString(R.string.order_unit, vo.commonStarCountDto.score1 + ""));
            viewHolder.mTvStartLevel2OrderNumber.setText(getString(R.string.order_unit, vo.commonStarCountDto.score2 + ""));
            viewHolder.mTvStartLevel3OrderNumber.setText(getString(R.string.order_unit, vo.commonStarCountDto.score3 + ""));
            viewHolder.mTvStartLevel4OrderNumber.setText(getString(R.string.order_unit, vo.commonStarCountDto.score4 + ""));
            viewHolder.mTvStartLevel5OrderNumber.setText(getString(R.string.order_unit, vo.commonStarCountDto.score5 + ""));
        } else {
            // no star counts: show zero orders for every level
            viewHolder.mProgressBar1.setProgress(0);
            viewHolder.mProgressBar2.setProgress(0);
            viewHolder.mProgressBar3.setProgress(0);
            viewHolder.mProgressBar4.setProgress(0);
            viewHolder.mProgressBar5.setProgress(0);
            viewHolder.mTvStartLevel1OrderNumber.setText(getString(R.string.order_unit,"0"));
            viewHolder.mTvStartLevel2OrderNumber.setText(getString(R.string.order_unit,"0"));
            viewHolder.mTvStartLevel3OrderNumber.setText(getString(R.string.order_unit,"0"));
            viewHolder.mTvStartLevel4OrderNumber.setText(getString(R.string.order_unit,"0"));
            viewHolder.mTvStartLevel5OrderNumber.setText(getString(R.string.order_unit,"0"));

        }

        // Tags fill the header grid and the rated orders fill the main list; when that list has no
        // items the adapter falls back to the footer's empty hint.
        tagAdapter.setAll(vo.tags);
        evaluationAdapter.setAll(vo.orderRateContentBeans);
    }

    /**
     * Called by the presenter when a load ends, after success or failure, to hide the refresh
     * spinner.
     */
    @Override
    public void stopRefresh() {
        mSwipeRefreshLayout.setRefreshing(false);
    }


    @Override
    public void onRefresh() {
        presenter.loadEvaluates();
    }

    /**
     * Binds the views of the list header: score texts, star display, tag grid, and per-level bars
     * and order counts.
     */
    static class ViewHolder {
        @BindView(R.id.tv_average_score)
        TextView mTvAverageScore;
        @BindView(R.id.tv_cumulative_score)
        TextView mTvCumulativeScore;
        @BindView(R.id.tv_cumulative_order)
        TextView mTvCumulativeOrder;
        @BindView(R.id.tv_start_level_1)
        TextView mTvStartLevel1;
        @BindView(R.id.tv_start_level_2)
        TextView mTvStartLevel2;
        @BindView(R.id.tv_start_level_3)
        TextView mTvStartLevel3;
        @BindView(R.id.tv_start_level_4)
        TextView mTvStartLevel4;
        @BindView(R.id.tv_start_level_5)
        TextView mTvStartLevel5;
        @BindView(R.id.start)
        Start mStart;
        @BindView(R.id.rv_tag)
        RecyclerView mRvTag;
        @BindView(R.id.tv_start_level_1_order_number)
        TextView mTvStartLevel1OrderNumber;
        @BindView(R.id.tv_start_level_2_order_number)
        TextView mTvStartLevel2OrderNumber;
        @BindView(R.id.tv_start_level_3_order_number)
        TextView mTvStartLevel3OrderNumber;
        @BindView(R.id.tv_start_level_4_order_number)
        TextView mTvStartLevel4OrderNumber;
        @BindView(R.id.tv_start_level_5_order_number)
        TextView mTvStartLevel5OrderNumber;
        @BindView(R.id.progress_bar5)
        ProgressBar mProgressBar5;
        @BindView(R.id.progress_bar4)
        ProgressBar mProgressBar4;
        @BindView(R.id.progress_bar3)
        ProgressBar mProgressBar3;
        @BindView(R.id.progress_bar2)
        ProgressBar mProgressBar2;
        @BindView(R.id.progress_bar1)
        ProgressBar mProgressBar1;


        /**
         * Binds against the given header view instead of the activity.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
