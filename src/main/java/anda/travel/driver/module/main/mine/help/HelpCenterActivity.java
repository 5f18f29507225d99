/*
 * Lists the common questions by title and opens the tapped one in WebActivity with its link and
 * title; a separate button leads to FeedbackActivity. onCreate wires both listeners, injects the
 * presenter with this activity as its view, and starts it. The presenter later delivers the list
 * to showProblems, which stores it and fills the list view. onDestroy detaches the view.
 */
package anda.travel.driver.module.main.mine.help;

import anda.travel.driver.R;
import anda.travel.driver.common.BaseActivity;
import anda.travel.driver.module.main.mine.help.dagger.DaggerHelpCenterComponent;
import anda.travel.driver.module.main.mine.help.dagger.HelpCenterModule;
import anda.travel.driver.module.main.mine.help.feedback.FeedbackActivity;
import anda.travel.driver.module.vo.FaqVO;
import anda.travel.driver.module.web.WebActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 帮助中心: the common questions, each opening its page, and feedback.
 */
public class HelpCenterActivity extends BaseActivity implements HelpCenterContract.View {

    @Inject
    HelpCenterPresenter presenter;

    private ListView mListView;
    /**
     * Starts empty so it is never null. The click listener reads it by row position, so it must
     * hold the same entries, in the same order, as the adapter's titles.
     */
    private List<FaqVO> problems = new ArrayList<>();

    public static void start(Context context) {
        context.startActivity(new Intent(context, HelpCenterActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_center);
        mListView = findViewById(R.id.list_view);
        mListView.setOnItemClickListener((parent, view, position, id) ->
                WebActivity.start(this, problems.get(position).link_url, problems.get(position).title));
        findViewById(R.id.tv_feedback).setOnClickListener(v ->
                startActivity(new Intent(this, FeedbackActivity.class)));
        DaggerHelpCenterComponent.builder()
                .setComponent(getAppComponent())
                .setModule(new HelpCenterModule(this))
                .build()
                .inject(this);
        // start comes after inject, because presenter is null until then.
        presenter.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void showProblems(List<FaqVO> problems) {
        // The list passed in is kept, not copied, and titles are built in its order, so row i
        // opens problems.get(i).
        this.problems = problems;
        List<String> titles = new ArrayList<>();
        for (FaqVO problem : problems) {
            titles.add(problem.title);
        }
        mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
    }
}
