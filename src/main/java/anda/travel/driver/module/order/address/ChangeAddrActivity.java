/*
 * Searches places by the typed keyword within the city of the address given at start. The search
 * runs asynchronously and onPoiSearched fills the list with the place titles. A tap turns the
 * place at that position into an AddressVO, keeps the original city, posts it on the event bus and
 * closes the screen.
 */
package anda.travel.driver.module.order.address;

import anda.travel.driver.R;
import anda.travel.driver.common.BaseActivity;
import anda.travel.driver.event.MapEvent;
import anda.travel.driver.module.vo.AddressUtil;
import anda.travel.driver.module.vo.AddressVO;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改地址: the driver searches places by name in the address's city and picks one, which goes
 * back to the screen that asked as MapEvent 204.
 */
public class ChangeAddrActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {

    private ListView mListView;
    /**
     * Null when started without the extra; the search then passes an empty city, and a pick sets a
     * null city.
     */
    private AddressVO address;
    /**
     * Kept in step with the list's adapter so a clicked position indexes the same place; it is
     * replaced whole by each search result.
     */
    private List<PoiItem> places = new ArrayList<>();

    public static void start(Context context, AddressVO address) {
        context.startActivity(new Intent(context, ChangeAddrActivity.class).putExtra("ADDRESS", address));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_addr);
        address = (AddressVO) getIntent().getSerializableExtra("ADDRESS");
        mListView = findViewById(R.id.list_view);
        mListView.setOnItemClickListener((parent, view, position, id) -> pick(places.get(position)));
        EditText keyword = findViewById(R.id.et_keyword);
        // Returning true consumes every editor action, and each one starts a search, even with an
        // empty keyword.
        keyword.setOnEditorActionListener((view, actionId, event) -> {
            search(view.getText().toString());
            return true;
        });
    }

    private void search(String keyword) {
        // The keyword, an empty second argument, and the address's city as the third.
        PoiSearch.Query query = new PoiSearch.Query(keyword, "", address == null ? "" : address.getCity());
        try {
            PoiSearch search = new PoiSearch(this, query);
            search.setOnPoiSearchListener(this);
            // Returns at once; the outcome arrives later in onPoiSearched on this listener.
            search.searchPOIAsyn();
        } catch (AMapException e) {
            // A search that cannot be built shows the exception's message and leaves the list as
            // it was.
            toast(e.getMessage());
        }
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Only a non-null result with code 1000 is used; any other code or a null result empties
        // the list.
        places = rCode == 1000 && result != null ? result.getPois() : new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (PoiItem place : places) {
            titles.add(place.getTitle());
        }
        // A new adapter replaces the old titles, so list positions match the new places.
        mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        if (places.isEmpty()) {
            toast(R.string.change_addr_none);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem item, int rCode) {
    }

    private void pick(PoiItem place) {
        AddressVO picked = AddressUtil.createFrom(AddressUtil.fromPoi(place));
        // The picked place's city is replaced by the original address's city, so the result stays
        // in the city that was searched.
        picked.setCity(address == null ? null : address.getCity());
        EventBus.getDefault().post(new MapEvent(MapEvent.TYPE_204, picked));
        finish();
    }
}
