/*
 * Shows an order's fare breakdown, a total price plus itemized cost lines, and links to the
 * pricing-rule web page. Two static starters put either a full cost entity or only a total price
 * into the intent. onCreate injects the presenter, gives it the order id, shows the intent data at
 * once, then asks the presenter to load fare items. The presenter is started in onResume and
 * detached in onStop, and the view bindings are released in onDestroy.
 */
package anda.travel.driver.module.order.price;

import anda.travel.driver.R;
import anda.travel.driver.common.AppConfig;
import anda.travel.driver.common.BaseActivity;
import anda.travel.driver.configurl.MyConfig;
import anda.travel.driver.configurl.ParseUtils;
import anda.travel.driver.data.entity.OrderCostEntity;
import anda.travel.driver.module.order.price.dagger.DaggerPriceDetailComponent;
import anda.travel.driver.module.order.price.dagger.PriceDetailModule;
import anda.travel.driver.module.web.WebActivity;
import anda.travel.utils.NumberUtil;
import anda.travel.utils.TypeUtil;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.io.Serializable;

import javax.inject.Inject;

/**
 * 计价详情
 */

public class PriceDetailActivity extends BaseActivity implements PriceDetailContract.View {

    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_rule)
    TextView mTvRule;

    @Inject
    PriceDetailPresenter presenter;
    PriceDetailAdapter adapter;
    private Unbinder unbinder;
    String orderUuid;
    String businessUuid;

    /**
     * Puts the whole cost entity under PARAMS, so onCreate can show both the total and the item
     * lines before the presenter loads anything.
     */
    public static void startWithEntity(Context context, String orderId, OrderCostEntity entity, String businessUuid) {
        Intent intent = new Intent(context, PriceDetailActivity.class);
        intent.putExtra("ORDER_UUID", orderId);
        intent.putExtra("PARAMS", entity);
        intent.putExtra("BUSINESS_UUID", businessUuid);
        context.startActivity(intent);
    }

    /**
     * Sends no PARAMS, so onCreate builds an empty entity whose only value is the total from
     * PRICE, defaulting to 0.
     */
    public static void startWithPrice(Context context, String orderId, boolean isConfig, double price,String businessUuid) {
        Intent intent = new Intent(context, PriceDetailActivity.class);
        intent.putExtra("ORDER_UUID", orderId);
        intent.putExtra("CONFIG", isConfig);
        intent.putExtra("PRICE", price);
        intent.putExtra("BUSINESS_UUID", businessUuid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_detail);
        // Binding must come before anything touches mTvPrice or mRecyclerView, including the first
        // showFareItems call below.
        unbinder = ButterKnife.bind(this);
        DaggerPriceDetailComponent.builder().appComponent(getAppComponent())
                .priceDetailModule(new PriceDetailModule(this))
                .build().inject(this);

        orderUuid = getIntent().getStringExtra("ORDER_UUID");
        businessUuid = getIntent().getStringExtra("BUSINESS_UUID");
        // The order id has to be set here, before loadFareItems runs at the end of onCreate.
        presenter.setOrderId(getIntent().getStringExtra("ORDER_UUID"));
        adapter = new PriceDetailAdapter(this, R.layout.item_order_cost);
        //具体费用项目
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mRecyclerView.setAdapter(adapter);
        // A present PARAMS entity wins. Otherwise, startWithPrice(ctx, id, false, 35.5, b) yields
        // an entity with totalFare 35.5 and no cost items set.
        Serializable params = getIntent().getSerializableExtra("PARAMS");
        OrderCostEntity entity = new OrderCostEntity();
        if (params != null) {
            entity = (OrderCostEntity) params;
        }else{
            entity.totalFare = getIntent().getDoubleExtra("PRICE",0);
        }

        // Fills the screen from intent data first, so the total shows even before the presenter's
        // load.
        showFareItems(entity);
        presenter.loadFareItems();
    }

    @Override
    public int getStatusBarColor() {
        return R.color.main_bg;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.detachView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void showFareItems(OrderCostEntity entity) {
        if (entity != null) {
            // The total passes through formatPrice, which appends the yuan unit "元" to
            // NumberUtil's formatted number.
            mTvPrice.setText(formatPrice(TypeUtil.getValue(entity.totalFare)));
            adapter.setAll(entity.costItemBean);
        }
    }

    private String formatPrice(double price) {
        return NumberUtil.formatDouble(price) + "元";
    }

    @OnClick({R.id.tv_rule, R.id.iv_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_rule:
                MyConfig config = ParseUtils.getInstance().getConfig();

                // Opens the rules page only when the parsed config exists and has a non-empty
                // price-rules URL. Otherwise the driver sees a "pricing rules not found" message.
                if (config!=null &&!TextUtils.isEmpty(config.getPriceRules())) {
                    // Builds the query from the rules URL, e.g.
                    // "?appid=K&busiUuid=B&isDriver=2&orderUuid=O". The orderUuid parameter is
                    // dropped when the order id is null or empty. The page title means "pricing
                    // rules".
                    WebActivity.start(this, config.getPriceRules() +
                            "?appid=" + AppConfig.andaAppKey +"&busiUuid=" + businessUuid + "&isDriver=2" + (TextUtils.isEmpty(orderUuid)?
                            "":"&orderUuid="+orderUuid), "计价规则");
                } else {
                    showMessage("未获取到计价规则");
                }
                break;
        }
    }
}
