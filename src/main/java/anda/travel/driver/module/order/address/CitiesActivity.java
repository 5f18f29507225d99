/*
 * Lets the driver choose a province and then one of its cities on one list, and returns both to
 * the caller. The provinces come once from the user repository. The province field decides whether
 * a tap picks a province or a city. Back returns from cities to provinces, and from provinces it
 * closes with no result.
 */
package anda.travel.driver.module.order.address;

import anda.travel.driver.R;
import anda.travel.driver.common.BaseActivity;
import anda.travel.driver.data.entity.ProvinceEntity;
import anda.travel.utils.RxUtil;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a province, then one of its cities; hands both back as "PROVINCE" and "CITY".
 */
public class CitiesActivity extends BaseActivity {

    private ListView mListView;
    private List<ProvinceEntity> provinces = new ArrayList<>();
    /**
     * Null while provinces are listed, set while that province's cities are listed.
     */
    private ProvinceEntity province;

    /**
     * The pick starts again at the provinces whatever was chosen before; a cancelled pick keeps
     * the caller's choice.
     */
    public static void start(Activity activity, String province, String city, int requestCode) {
        activity.startActivityForResult(new Intent(activity, CitiesActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cities);
        mListView = findViewById(R.id.list_view);
        mListView.setOnItemClickListener((parent, view, position, id) -> onItemClick(position));
        // Loaded once on create; on failure only a toast shows and the list stays empty.
        getAppComponent().userRepository().reqCities()
                .compose(RxUtil.ioToMainTransformer())
                .subscribe(this::showProvinces, e -> toast(R.string.network_error));
    }

    private void showProvinces(List<ProvinceEntity> list) {
        // Kept so onBackPressed can redraw the provinces without loading them again.
        provinces = list;
        List<String> names = new ArrayList<>();
        for (ProvinceEntity entity : list) {
            names.add(entity.name);
        }
        mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    private void onItemClick(int position) {
        if (province == null) {
            // First tap: the position indexes provinces, and the list switches to that province's
            // cities.
            province = provinces.get(position);
            mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, province.cities));
        } else {
            // Second tap: the position indexes province.cities. Example: the third province, then
            // the first city, returns that province's name and cities.get(0).
            setResult(RESULT_OK, new Intent()
                    .putExtra("PROVINCE", province.name)
                    .putExtra("CITY", province.cities.get(position)));
            finish();
        }
    }

    /**
     * Back from the cities goes back to the provinces.
     */
    @Override
    public void onBackPressed() {
        if (province != null) {
            province = null;
            showProvinces(provinces);
        } else {
            super.onBackPressed();
        }
    }
}
