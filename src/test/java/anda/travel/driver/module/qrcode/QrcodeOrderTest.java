/*
 * Tests the street-hail flow. The driver's QR screen draws a code, the test decodes that bitmap
 * with ZXing and passes its text to QrRoutes as a passenger's scan, and the app then opens the
 * hail screen, which must show a price before its slide places the order. Every test places the
 * phone at fixed coordinates before the backend and sign-in start, so the hail's start point is
 * known. Once an order is placed, the order screen's intent carries the uuid used to read the
 * backend's record. Teardown stops SocketService and runs 100 ms before stopping the backend.
 */
package anda.travel.driver.module.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import anda.travel.driver.DriverStart;
import anda.travel.driver.R;
import anda.travel.driver.module.main.MainActivity;
import anda.travel.driver.module.order.OrderActivity;
import anda.travel.driver.module.order.price.PriceCheckActivity;
import anda.travel.driver.module.order.price.PriceInputActivity;
import anda.travel.driver.module.qrcode.driver.QrcodeDriverActivity;
import anda.travel.driver.module.qrcode.order.QrcodeOrderActivity;
import anda.travel.driver.mqtt.SocketService;
import anda.travel.utils.NumberUtil;
import anda.travel.view.wheel.hh.WheelView;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import backend.Backend;
import backend.QrRoutes;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import start.AppRunner;

/**
 * A street hail by QR code: the passenger scans the driver's code and types a destination,
 * the driver places the order.
 */
@RunWith(RobolectricTestRunner.class)
public class QrcodeOrderTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Backend backend;
    private AppRunner runner;

    @Before
    public void signedIn() throws Exception {
        // Placed before sign-in, so this is the app's first position; the hail's start shows it to
        // six decimals, 30.280600,120.212600.
        DriverStart.placePhone(30.2806, 120.2126);
        backend = Backend.start();
        runner = DriverStart.signIn("13800000001", "123456");
    }

    @After
    public void stop() {
        app.stopService(new Intent(app, SocketService.class));
        runner.run(100);
        Backend.stop();
    }

    /** The driver's QR screen, and the passenger's phone reading its code. */
    private String scanQrcode() throws Exception {
        // Opens the QR screen from whatever screen is current and waits up to 2 s for it.
        QrcodeDriverActivity.start(runner.current());
        return scanQrcode(runner.await(QrcodeDriverActivity.class, 2000));
    }

    private String scanQrcode(Activity screen) throws Exception {
        // The screen draws its code once its window has the focus, which Robolectric does not give.
        screen.onWindowFocusChanged(true);
        runner.run(500);
        // Expects the ImageView to hold a BitmapDrawable; its ARGB pixels are copied row by row,
        // with a stride equal to the width, into one int array.
        Bitmap code = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.img_qrcode)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // HybridBinarizer turns the luminance into black and white, and QRCodeReader locates and
        // reads the code; its text is what the passenger's phone would send.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
    }

    /**
     * The hail screen once its own chain (reverse geocode, drive route, the backend's valuation)
     * shows the price, which enables its slide.
     */
    private QrcodeOrderActivity awaitPricedHail() {
        // Polls in 100 ms steps for up to 10 s until the price text is non-empty; on timeout the
        // screen is returned as it is, still unpriced.
        QrcodeOrderActivity hail = runner.await(QrcodeOrderActivity.class, 3000);
        long deadline = System.currentTimeMillis() + 10000;
        while (text(hail, R.id.tv_price).isEmpty() && System.currentTimeMillis() < deadline) {
            runner.run(100);
        }
        return hail;
    }

    /**
     * Expects the view to be a TextView; an id missing from the layout gives null and a
     * NullPointerException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aStreetHailPlacedFromTheQrCodeIsTheDriversCurrentOrder() throws Exception {
        // The decoded text goes to the backend's QR routes, and the backend then starts the hail
        // on the driver's app.
        QrRoutes.of(backend).scan(scanQrcode());
        QrcodeOrderActivity hail = awaitPricedHail();
        // From here (the stand-in geocodes to coordinates) to what the passenger typed.
        assertEquals("30.280600,120.212600", text(hail, R.id.tv_start));
        assertEquals("西湖文化广场", text(hail, R.id.tv_end));
        // Read before the slide so it can be compared with the fare the backend stores for the
        // order.
        String price = text(hail, R.id.tv_price);

        // The slide places the order; the 500 ms after the order screen appears lets creation
        // finish before the record is read.
        hail.findViewById(R.id.slide_view).performClick();
        Activity order = runner.await(OrderActivity.class, 3000);
        runner.run(500);
        JSONObject created = backend.orders.order(order.getIntent().getStringExtra("ORDER_UUID"));
        assertEquals("d0001", created.getString("driverUuid"));
        assertEquals(20100, created.getIntValue("subStatus"));
        assertEquals("p0002", created.getJSONObject("passenger").getString("uuid"));
        // The shown price is planFare formatted with trailing zeros dropped, inside the screen's
        // prefix and suffix: 23.5 shows as 23.5 and 12.0 as 12.
        assertEquals("约" + NumberUtil.formatDouble(created.getDouble("planFare"), false) + "元", price);

        // Back on the main screen, the order bar names the hail as the ongoing order, in the same
        // words as a grabbed order in the popup test.
        order.finish();
        runner.await(MainActivity.class, 1000);
        runner.run(1000);
        assertEquals("进行中的订单：去接乘客", text(runner.current(), R.id.tv_order));
    }

    /** Served to the end, the fixed-fare hail costs what it was quoted, and may be paid by QR code. */
    @Test
    public void aFixedFareHailIsPaidAtItsQuotedFare() throws Exception {
        QrRoutes.of(backend).scan(scanQrcode());
        QrcodeOrderActivity hail = awaitPricedHail();
        hail.findViewById(R.id.slide_view).performClick();
        Activity order = runner.await(OrderActivity.class, 3000);
        runner.run(500);
        String uuid = order.getIntent().getStringExtra("ORDER_UUID");
        // Four slides, one second apart, move the order on to the stage where tv_price is clicked.
        for (int step = 0; step < 4; step++) {
            runner.current().findViewById(R.id.slide_view).performClick();
            runner.run(1000);
        }
        // Opens price input, switches it with tv_switch and confirms on the check screen. For a
        // fixed-fare hail the settled totalFare must then equal planFare within 0.001.
        runner.current().findViewById(R.id.tv_price).performClick();
        runner.await(PriceInputActivity.class, 2000).findViewById(R.id.tv_switch).performClick();
        runner.await(PriceCheckActivity.class, 2000).findViewById(R.id.tv_confirm).performClick();
        runner.await(OrderActivity.class, 3000);
        runner.run(1000);
        JSONObject settled = backend.orders.order(uuid);
        assertEquals(settled.getDoubleValue("planFare"), settled.getDoubleValue("totalFare"), 0.001);

        // The payment choices sit at the end of the list. Scrolling to the last item and running
        // 300 ms lets that row bind, so its QR payment text is among the screen's texts.
        RecyclerView list = runner.current().findViewById(R.id.recycler_view);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        runner.run(300);
        assertTrue(AppRunner.texts(runner.current()).contains("出示收款二维码"));
    }

    @Test
    public void aBusinessPickedOnTheWheelIsHailedAndPricedByTheMeter() throws Exception {
        // The QR screen is opened directly because the business is chosen on it before its code is
        // read.
        QrcodeDriverActivity.start(runner.current());
        QrcodeDriverActivity screen = runner.await(QrcodeDriverActivity.class, 2000);
        runner.run(500);
        // tv_type opens a wheel dialog. Moving the first wheel to index 1 and confirming picks the
        // second business, whose name tv_type then shows.
        screen.findViewById(R.id.tv_type).performClick();
        ViewGroup wheels = ShadowDialog.getLatestDialog().findViewById(R.id.wheel_container);
        ((WheelView) wheels.getChildAt(0)).setCurrentItem(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_button).performClick();
        runner.run(500);
        assertEquals("出租车", text(screen, R.id.tv_type));

        // The same screen is read again so the code carries the chosen business; this overload
        // does not reopen the screen.
        QrRoutes.of(backend).scan(scanQrcode(screen));
        QrcodeOrderActivity hail = awaitPricedHail();
        // A metered business shows a meter label in place of a price. awaitPricedHail still
        // returns, because that label makes the text non-empty.
        assertEquals("计价器计价", text(hail, R.id.tv_price));
        hail.findViewById(R.id.slide_view).performClick();
        Activity order = runner.await(OrderActivity.class, 3000);
        JSONObject created = backend.orders.order(order.getIntent().getStringExtra("ORDER_UUID"));
        // The order carries the chosen business uuid and a planFare of exactly 0.
        assertEquals("b0002", created.getString("busiUuid"));
        assertEquals(0, created.getDoubleValue("planFare"), 0);
    }
}
