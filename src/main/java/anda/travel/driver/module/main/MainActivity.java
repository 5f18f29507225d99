package anda.travel.driver.module.main;

import anda.travel.driver.R;
import anda.travel.driver.common.BaseActivity;
import anda.travel.driver.module.main.mine.MineFragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 主界面: the frame of the signed-in driver's pages.
 */
public class MainActivity extends BaseActivity {

    /**
     * From outside an activity (the socket service) the screen opens on a new task.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // 我的: the driver's own pages.
        addFragment(R.id.fl_mine, new MineFragment());
    }
}
